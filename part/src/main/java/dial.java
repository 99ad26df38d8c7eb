/*
 * A small window for dialing stored phone numbers through a port. The constructor reads a table: a
 * field count, the field names, a record count, then the values in record-major order. Values are
 * kept as `[field][record]`, counting from 1. `setupFrame` builds the controls and offers each
 * field whose name holds TEL, taking its value from record 1. The window reuses the port, dial
 * prefix and center position saved in `dialer.ini`. Dial and Hang up write modem commands to the
 * port named in the port field.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileOutputStream;
import java.io.IOException;

import netrexx.lang.Rexx;

import nrio.RXFile;

public class dial extends Frame implements ActionListener, WindowListener {

public RXFile rx = new RXFile();
public RXFile settings = new RXFile();
public Rexx  rHowManyFld;
public Rexx  rHowManyRec;
public Rexx[] rFieldName;
public Rexx[][] rFieldValue;
public int iX;
public int iY;
public int iCount;
public int iCount2;
public int iMaxLength=0;
public Runtime rtime;
public Process pr2;
public Panel pCenter;
public Label laDial=new Label("Dial string:");
public TextField tfDial=new TextField("ATH0DT");
public Label laCOM=new Label("Port:");
public TextField tfCOM=new TextField("COM2:");
public Choice chNumbers=new Choice();
public Button bDial=new Button("Dial");
public Button bHangUp=new Button("Hang up");
public int[] fList=new int[15];
private static final Rexx ONE=new Rexx(1);
private static final Rexx ZERO=new Rexx(0);
private static final Rexx EMPTY=Rexx.toRexx("");
private static final String SOURCE_NAME="dial.nrx";

public static void main(String[] args) {
  new dial();
  }


public dial() {
  super("Personal Dialer");
  super.setResizable(true);
  rHowManyFld=rx.linein();

  // Arrays get one extra slot so that indices 1..count can be used directly.
  rFieldName=new Rexx[rHowManyFld.OpAdd(null,ONE).toint()];
  fList=new int[rHowManyFld.OpAdd(null,ONE).toint()];


  iCount2=0;
  for (iCount=1;iCount<=rHowManyFld.toint();iCount++)
      {
      rFieldName[iCount]=rx.linein();
      // A nonzero lastpos means the name contains TEL in any case. fList maps each choice position
      // to its field index and is sized to the field count.
      if ( (rFieldName[iCount].upper().lastpos(Rexx.toRexx("TEL"))).OpNotEq(null,ZERO)) {
            fList[iCount2]=iCount;iCount2++;}

      }
  rHowManyRec=rx.linein();

  // For example, 3 fields and 2 records give a 4x3 array, and the values come in the order [1][1],
  // [2][1], [3][1], [1][2] and so on.
  rFieldValue=new Rexx[rHowManyFld.OpAdd(null,ONE).toint()][rHowManyRec.OpAdd(null,ONE).toint()];

  for (iCount=1;iCount<=rHowManyRec.toint();iCount++)
      {
      for (iCount2=1;iCount2<=rHowManyFld.toint();iCount2++){
          rFieldValue[iCount2][iCount]=rx.linein();}
      }
  setupFrame();
	  }

public void setupFrame() {
  pCenter=new Panel();
  pCenter.setLayout(new FlowLayout());

  pCenter.removeAll();
  addWindowListener(this);
  bDial.addActionListener(this);
  bHangUp.addActionListener(this);

   chNumbers.removeAll();
   pCenter.add(laCOM);
   pCenter.add(tfCOM);
   pCenter.add(laDial);
   pCenter.add(tfDial);
   tfDial.setEditable(true);
   tfCOM.setEditable(true);
   pCenter.add(chNumbers);
   pCenter.add(bDial);
   pCenter.add(bHangUp);
  add(pCenter);
  setBackground(Color.lightGray);
  pCenter.setBackground(Color.lightGray);
  tfDial.setBackground(Color.lightGray);
  tfCOM.setBackground(Color.lightGray);
  laDial.setBackground(Color.lightGray);
  laCOM.setBackground(Color.lightGray);
  chNumbers.setBackground(new Color(255,255,204));
  
  // This loop applies the same TEL test, in the same order, as the constructor. So choice index n
  // always matches `fList[n]`. For fields "Name", "Tel home", "Fax" and "TEL work", `fList` holds
  // 2 and 4, and choice 1 dials field 4.
  for (iCount=1;iCount<=rHowManyFld.toint();iCount++)
      {
          if ( (rFieldName[iCount].upper().lastpos(Rexx.toRexx("TEL"))).OpNotEq(null,ZERO)) {
          chNumbers.addItem(Rexx.toString(rFieldName[iCount].strip().OpCc(null,rFieldValue[iCount][1])));}
          }
   // `pack` must come first, because `setLocation` below uses the packed size to center the frame.
   pack();

   // `dialer.ini` holds four lines in the order `windowClosing` writes them: port, dial string,
   // center x, center y. If it is missing, the screen center is used.
   if ( (settings.stream(Rexx.toRexx("dialer.ini"),new Rexx('c'),Rexx.toRexx("query exists"))).OpNotEq(null,EMPTY)){
          settings.stream(Rexx.toRexx("dialer.ini"),new Rexx('c'),Rexx.toRexx("open read"));
          tfCOM.setText(Rexx.toString(settings.linein()));
          tfDial.setText(Rexx.toString(settings.linein()));
          iX=(settings.linein()).toint();
          iY=(settings.linein()).toint();
          settings.stream(new Rexx('c'),Rexx.toRexx("close"));
          }
   else {
          iX=Toolkit.getDefaultToolkit().getScreenSize().width/2;
          iY=Toolkit.getDefaultToolkit().getScreenSize().height/2;
          }
   setLocation((int)(iX-(getSize()).width/2f),(int)(iY-getSize().height/2f));
   show();
	}

public void actionPerformed(ActionEvent e) {

	if (e.getSource()==bDial) {
               DialIt();
                   }
	if (e.getSource()==bHangUp) {
                HangUp();
                     }
        }

public void DialIt(){
    // Only record 1 is ever dialed. The prefix and number are joined, so "ATH0DT" followed by
    // 5551234 sends "ATH0DT5551234".
    Rexx myRexx=rFieldValue[fList[chNumbers.getSelectedIndex()]][1].strip();

    try {
   sendToPort(Rexx.toRexx(tfDial.getText().trim()).OpCc(null, myRexx));
    } catch (IOException ex) {
    Toolkit.getDefaultToolkit().beep();
    } catch (NullPointerException nx){}
    }

/**
 * The port name is opened as an output file. The line is sent with CR LF, and the stream is closed
 * even if the write fails.
 */
private void sendToPort(Rexx line) throws IOException {
    FileOutputStream out=new FileOutputStream(tfCOM.getText().trim());
    try {
        out.write((Rexx.toString(line)+"\r\n").getBytes());
    } finally {
        out.close();
    }
}

public void HangUp() {
      try{
      sendToPort(Rexx.toRexx("ath0"));
      } catch (IOException ex) {
      Toolkit.getDefaultToolkit().beep();
      } catch (NullPointerException nx){}
}

public void windowClosing(WindowEvent e){
  // The frame's center is stored, not its corner, to match the centering in `setupFrame`.
  iX=(int)((getLocation()).x+((getSize()).width/2f));
  iY=(int)((getLocation()).y+(getSize().height/2f));
  // The old file is deleted first so the four new lines replace it rather than being added to it.
  settings.delete(Rexx.toRexx("dialer.ini"));
  settings.stream(Rexx.toRexx("dialer.ini"),new Rexx('c'),Rexx.toRexx("open"));
  settings.lineout(Rexx.toRexx(tfCOM.getText()));
  settings.lineout(Rexx.toRexx(tfDial.getText()));
  settings.lineout(new Rexx(iX));
  settings.lineout(new Rexx(iY));
  settings.stream(new Rexx('c'),Rexx.toRexx("close"));
  dispose();
  System.exit(0);
}

public void windowClosed(WindowEvent e){}
public void windowOpened(WindowEvent e){}
public void windowActivated(WindowEvent e){};
public void windowDeactivated(WindowEvent e){};
public void windowIconified(WindowEvent e){};
public void windowDeiconified(WindowEvent e){};

}
