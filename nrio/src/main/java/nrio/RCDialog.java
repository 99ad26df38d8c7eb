package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;

import netrexx.lang.Rexx;

/**
 * RC Dialog for MaxBase Connections.
 * Dialog for MaxBase Login Data
*/
public class RCDialog extends Dialog
{
    public  Label     laHost = new Label("Host:");
    public  Label     laPort = new Label("Port:");
    public  Label     laPassword = new Label("Password:");
    public  TextField tfHost = new TextField();
    public  TextField tfPort = new TextField("6789");
    public  TextField tfPassword = new TextField();
    public  Button    bConn = new Button("Connect");
    public  Button    bCanc = new Button("Cancel");
    public MaxBase caller;

    /**
* Constructor.
* @param caller The MaxBase for which this Dialog is used
* @param labels The labels to use with GUI
*/
    public RCDialog( MaxBase caller, prConnLabels labels ) {
        // Create dialog
        super(caller,"MaxBase",true);
        setResizable(true);
        this.caller = caller;
        setupFrame(labels);
    }

    /**
* Lays out and configures all the components of this 'frame'
* @param labels The labels to use with GUI
*/
    public void setupFrame( prConnLabels labels)
    {
        // Defining references for a number of new objects which
        // will be created in the following
        Container fieldPane = new Panel();
        Container buttonPane = new Panel();

        // Creating listeners for Connect/Cancel button
        AL_RC_Connect acl = new AL_RC_Connect(this);
        AL_RC_Cancel  acl2 = new AL_RC_Cancel(this);

        if (labels != null) {
            laHost.setText(Rexx.toString(labels.rHost));
            laPort.setText(Rexx.toString(labels.rPort));
            laPassword.setText(Rexx.toString(labels.rPassword));
            bConn.setLabel(Rexx.toString(labels.rConn));
            bCanc.setLabel(Rexx.toString(labels.rCanc));
        }
        this.setLayout( new BorderLayout() );

        // Label panel
        fieldPane.setLayout(new GridLayout( 3,2 ) );

        // Adding labels one by one
        fieldPane.add( laHost);
        fieldPane.add( tfHost);
        fieldPane.add( laPort);
        fieldPane.add( tfPort);
        fieldPane.add( laPassword);
        fieldPane.add( tfPassword);
        tfPassword.setEchoChar( '*' );

        // set up the button panel
        buttonPane.setLayout( new FlowLayout( FlowLayout.CENTER ) );

        // Add the buttons to the button panel
        buttonPane.add( bConn);
        buttonPane.add( bCanc);

        // Set action listeners so we know what to do
        bConn.addActionListener( acl );
        bCanc.addActionListener( acl2 );

        // Assign panels
        this.add("Center", fieldPane );
        this.add("South", buttonPane );

        // Now show it
        this.setBounds(Toolkit.getDefaultToolkit().getScreenSize().width/2-170,
                       Toolkit.getDefaultToolkit().getScreenSize().height/2-70,340,140);
        this.setVisible(true);
    }
}
