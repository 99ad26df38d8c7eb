/*
 * Builds a modal dialog, owned by the MaxBase window, that offers Local and Remote buttons. Each
 * button gets its own action listener, and both listeners are given this dialog.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;

import netrexx.lang.Rexx;

/*
 * Dialog asking whether to connect to a local or a remote database.
 */
public class LRDialog extends Dialog{
  public Label laHeader=new Label("Connect to Local or Remote db?");
  public Button blocal=new Button("Local");
  public Button bremote=new Button("Remote");
  public MaxBase caller;
  private static final String sourceFile="LRDialog.nrx" ;

  public LRDialog(MaxBase tcal,prConnLabels tptr){
    // The true argument makes the dialog modal.
    super(tcal,"MaxBase",true);
    super.setResizable(true);
    this.caller=tcal;
    this.setupFrame(tptr);
  } /* LRDialog */
  public void setupFrame(prConnLabels tptr){
    Container pManager=new Panel();
    Container pper=new Panel();
    AL_LRD_Connect acl=new AL_LRD_Connect(this);
    AL_LRD_RemConnect acl2=new AL_LRD_RemConnect(this);
    // With a null tptr, the default English texts are kept.
    if (tptr!=null){
      this.laHeader.setText(Rexx.toString(tptr.rHeader));
      this.blocal.setLabel(Rexx.toString(tptr.rlocal));
      this.bremote.setLabel(Rexx.toString(tptr.rremote));
    } /* if */

    this.setLayout(new BorderLayout());
    pManager.setLayout(new FlowLayout(FlowLayout.CENTER));
    pManager.add(this.laHeader);
    pper.setLayout(new FlowLayout(FlowLayout.CENTER));
    pper.add(this.blocal);
    pper.add(this.bremote);
    this.blocal.addActionListener(acl);
    this.bremote.addActionListener(acl2);
    this.add("Center",pManager);
    this.add("South",pper);
    // Centres a 280×110 box on the screen; on a 1920×1080 screen that is x=960-140=820 and
    // y=540-55=485.
    this.setBounds(((Toolkit.getDefaultToolkit().getScreenSize().width/2)-(280/2)),((Toolkit.getDefaultToolkit().getScreenSize().height/2)-(110/2)),280,110);
    // Because the dialog is modal, this call blocks until the dialog is hidden, so the constructor
    // does not return before then.
    this.setVisible(true);
    return;
  } /* setupFrame */

  } /* LRDialog */
