/*
 * Builds and runs a modal preferences dialog that edits the font and the colors for four sections
 * (main window, buttons, list, list selection) held in a prMBProp object. The constructor calls
 * doInitStuff, which fills one shared set of controls (three font choices and six RGB scrollbars)
 * from the main-window values, wires the listeners and shows the dialog. Because the controls are
 * shared, rOldSection records which section they currently show. UpdateSection first saves the
 * controls back through GetSection, then loads the newly chosen section. UpdateFonts and
 * UpdateColors repaint the sample label laTry from the current control values.
 */
package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

import netrexx.lang.Rexx;

/** 
    MBProp --- Creates the Preferences window for MaxBase.                    
**/

public class MBProp extends Dialog
   { 
      /**
       * Background color given to all four Choice controls in doInitStuff.
       */
      public Color cOS2 = new Color ( 255, 255, 204 );
      /**
       * Text of the section whose values the shared controls currently hold. GetSection uses it to
       * pick which prMBProp fields receive the control values, so it must always equal one of the
       * four section texts added to chSection.
       */
      public Rexx rOldSection;
      private static final String sourceName = "MBProp.nrx" ;
      
      public MaxBase parFrame;
      /**
       * Edited in place: GetSection writes straight into this object's fields, because only the
       * reference passed to doInitStuff is stored here.
       */
      public prMBProp prProp;
      public prMBProp prsProp;
      /**
       * Holds the 13 rows of the editor and is the only card added to pCardStack.
       */
      public Panel pSliders = new Panel();
      public Panel pCardStack = new Panel();
      public CardLayout clMain = new CardLayout();
      /**
       * Scrollbars ending in F drive the foreground color and those ending in B drive the
       * background color. Each one ranges over 0 to 255.
       */
      public Scrollbar sbRedF;
      public Scrollbar sbBlueF;
      public Scrollbar sbGreenF;
      public Scrollbar sbRedB;
      public Scrollbar sbBlueB;
      public Scrollbar sbGreenB;
      
      /****************************
       Section Names
      ****************************/
      public String rTXTMainWindow = "Main window";
      /**
       * These section and style names are defaults only. doInitStuff overwrites them from
       * rMessage, and they are later compared against the Choice item texts, so the stored text
       * and the item text must stay identical.
       */
      public String rTXTButtons = "Buttons";
      public String rTXTList = "List";
      public String rTXTListSelection = "List Selection";
      public String rTXTPlain = "Plain";
      public String rTXTBold = "Bold";
      public String rTXTItalic = "Italic";
      /**
       * From here on the texts are kept as Rexx and converted to String whenever a component needs
       * them.
       */
      public Rexx rTXTDone = Rexx.toRexx("Done"); 
      public Rexx rTXTCancel = Rexx.toRexx("Cancel");
      public Rexx rTXTSection = Rexx.toRexx("Section");
      public Rexx rTXTFonts = Rexx.toRexx("Default font for this window");
      public Rexx rTXTFSize = Rexx.toRexx("Default font size");
      public Rexx rTXTFStyle = Rexx.toRexx("Default font style");
      public Rexx rTXTBGColor = Rexx.toRexx("Background color");
      public Rexx rTXTTry = Rexx.toRexx("abcdefghiABCDEFGHI1234567890.,;:");
      public Rexx rTXTFGColor = Rexx.toRexx("Foreground color");
      public Rexx rTXTDefault = Rexx.toRexx("Default");
      
      /****************************
       Buttons
      ****************************/
      
      public Button bDef = new Button( Rexx.toString(rTXTDefault) );
      /**
       * Built with the default labels; doInitStuff relabels them with the texts from rMessage.
       */
      public Button bDone = new Button( Rexx.toString(rTXTDone) );
      public Button bCancel = new Button( Rexx.toString(rTXTCancel) );
      
      
      /****************************
       Labels
      ****************************/
      
      public Label laSection = new Label( Rexx.toString(rTXTSection) );
      public Label laFonts = new Label( Rexx.toString(rTXTFonts) );
      public Label laFSize = new Label( Rexx.toString(rTXTFSize) );
      public Label laFStyle = new Label( Rexx.toString(rTXTFStyle) );
      public Label laBGColor = new Label( Rexx.toString(rTXTBGColor) );
      public Label laTry = new Label( Rexx.toString(rTXTTry) );
      public Label laFGColor = new Label( Rexx.toString(rTXTFGColor) );
      /**
       * Value readouts for the six scrollbars. They start at "  0" and are overwritten by
       * UpdateColors.
       */
      public Label laRedB = new Label ( "  0" );
      public Label laGreenB = new Label ( "  0" );
      public Label laBlueB = new Label ( "  0" );
      public Label laRedF = new Label ( "  0" );
      public Label laGreenF = new Label ( "  0" );
      public Label laBlueF = new Label ( "  0" );
      
      /****************************
       Choices
      ****************************/
      
      public Choice chFonts = new Choice();
      public Choice chSection = new Choice();
      public Choice chFSize = new Choice();
      public Choice chFStyle = new Choice();
      
      /****************************
       Updates the value labels and the sample text colors
       from the six scrollbars.
      ****************************/
      
      public void UpdateColors() 
      {
         // Copies each scrollbar value into its readout label, then builds the sample's two
         // colors. For example, background bars at 255, 0, 0 give a red background behind the
         // sample text.
         laRedB.setText(String.valueOf( sbRedB.getValue() ));
         laRedF.setText(String.valueOf( sbRedF.getValue() ));
         laGreenB.setText(String.valueOf( sbGreenB.getValue() ));
         laGreenF.setText(String.valueOf( sbGreenF.getValue() ));
         laBlueB.setText(String.valueOf( sbBlueB.getValue() ));
         laBlueF.setText(String.valueOf( sbBlueF.getValue() ));
         
         // The values passed to Color are always within 0 to 255 because every scrollbar is
         // limited to that range, so the Color constructor never rejects them.
         laTry.setBackground(new Color ( sbRedB.getValue(),
         sbGreenB.getValue(),
         sbBlueB.getValue() ));
         
         laTry.setForeground(new Color ( sbRedF.getValue(),
         sbGreenF.getValue(),
         sbBlueF.getValue() ));
         
         return;
      }
      
      /**
       * Builds the dialog's contents in a fixed order: texts, colors and fonts, choices,
       * scrollbars, layout, the initial sample, listeners, and finally show(). rMessage must hold
       * at least 17 entries (indices 0 to 16), or the copying below throws.
       */
      public void doInitStuff ( MaxBase par, prMBProp pProperties, 
      int iIndexX, int iIndexY, Rexx[] rMessage, prMBProp psProperties)
      {
         /****************************
          Panels
         ****************************/
         
         
         Container pRedB;
         Container pBlueB;
         Container pGreenB;
         
         Container pSection;
         Container pFonts;
         Container pFSize;
         Container pFStyle;
         
         Container pRedF; 
         Container pGreenF; 
         Container pBlueF; 
         
         Container pButtons; 
         
         // Every listener receives this dialog so its handlers can reach the dialog's controls and
         // methods.
         AL_MBP_Done bDoneActions = 
            new AL_MBP_Done ( this );
         
         AL_MBP_Def bDefActions = 
            new AL_MBP_Def ( this );
         
         AL_MBP_Cancel bCancelActions =
            new AL_MBP_Cancel ( this );
         
         AL_MBP_SBars sbAdjustments =
            new AL_MBP_SBars ( this );
         
         IL_MBP_UFonts iUpdateFonts = 
            new IL_MBP_UFonts ( this );
         
         IL_MBP_Section iUpdateSection =
            new IL_MBP_Section ( this );
         
         int iSizeMax;
         int iFontSize;
         
         // The first seven texts go into String fields because Choice.addItem is called with them
         // as Strings.
         rTXTMainWindow = Rexx.toString(rMessage[0]);
         rTXTButtons = Rexx.toString(rMessage[1]);
         rTXTList = Rexx.toString(rMessage[2]);
         rTXTListSelection = Rexx.toString(rMessage[3]);
         rTXTPlain = Rexx.toString(rMessage[4]);
         rTXTBold = Rexx.toString(rMessage[5]);
         rTXTItalic = Rexx.toString(rMessage[6]);
         rTXTDone = rMessage[7];
         rTXTCancel = rMessage[8];
         rTXTSection = rMessage[9];
         rTXTFonts = rMessage[10];
         rTXTFSize = rMessage[11];
         rTXTFStyle = rMessage[12];
         rTXTBGColor = rMessage[13];
         rTXTTry = rMessage[14];
         rTXTFGColor = rMessage[15];
         rTXTDefault = rMessage[16];
         
         // The components were created with the default texts, so they must be relabeled here
         // after the messages are copied.
         bDef.setLabel( Rexx.toString(rTXTDefault) );
         bDone.setLabel( Rexx.toString(rTXTDone) );
         bCancel.setLabel( Rexx.toString(rTXTCancel) );
         laSection.setText( Rexx.toString(rTXTSection) );
         laFonts.setText( Rexx.toString(rTXTFonts) );
         laFSize.setText( Rexx.toString(rTXTFSize) );
         laFStyle.setText( Rexx.toString(rTXTFStyle) );
         laBGColor.setText( Rexx.toString(rTXTBGColor) );
         laTry.setText( Rexx.toString(rTXTTry) );
         laFGColor.setText( Rexx.toString(rTXTFGColor) );
         
         // Matches the initial chSection selection and the main-window values loaded into the
         // controls below.
         rOldSection = Rexx.toRexx(rTXTMainWindow);
         
         parFrame = par;
         
         // Centers a 500 by 460 box on the given point. For example, a point of (400, 300) puts
         // the top-left corner at (150, 70).
         this.setBounds( iIndexX - 250, iIndexY - 230, 500, 460 );
         
         prProp = pProperties; 
         prsProp = psProperties;
         
         // The dialog itself takes the main-window font and colors. In each color array, index 0
         // is red, 1 is green and 2 is blue.
         setFont ( new Font( Rexx.toString(prProp.rmwfty), 
         prProp.imwfst, 
         prProp.imwfsi )
         );
         
         setBackground ( new Color( prProp.imwbgd[0],
         prProp.imwbgd[1],
         prProp.imwbgd[2] )
         );
         
         setForeground ( new Color( prProp.imwfgd[0],
         prProp.imwfgd[1],
         prProp.imwfgd[2] )
         );
         
         // The three buttons share the button-section font and colors.
         bDef.setFont( new Font( Rexx.toString(prProp.rbufty), 
         prProp.ibufst, 
         prProp.ibufsi )
         ); 
         
         bDef.setBackground( new Color( prProp.ibubgd[0],
         prProp.ibubgd[1],
         prProp.ibubgd[2] )
         );
         
         bDef.setForeground( new Color( prProp.ibufgd[0],
         prProp.ibufgd[1],
         prProp.ibufgd[2] )
         );
         
         bDone.setFont( new Font( Rexx.toString(prProp.rbufty), 
         prProp.ibufst, 
         prProp.ibufsi )
         ); 
         
         bDone.setBackground( new Color( prProp.ibubgd[0],
         prProp.ibubgd[1],
         prProp.ibubgd[2] )
         ); 
         
         bDone.setForeground( new Color( prProp.ibufgd[0],
         prProp.ibufgd[1],
         prProp.ibufgd[2] )
         ); 
         
         bCancel.setFont( new Font( Rexx.toString(prProp.rbufty), 
         prProp.ibufst, 
         prProp.ibufsi )
         ); 
         
         bCancel.setBackground( new Color( prProp.ibubgd[0],
         prProp.ibubgd[1],
         prProp.ibubgd[2] )
         ); 
         
         bCancel.setForeground( new Color( prProp.ibufgd[0],
         prProp.ibufgd[1],
         prProp.ibufgd[2] )
         ); 
         
         pCardStack.setLayout( clMain );
         
         // Dialog uses BorderLayout by default, so the string names the region that receives the
         // card stack.
         add("Center", pCardStack );
         
         // One column with thirteen rows, one for each component added to pSliders below, from
         // pSection through laTry.
         pSliders.setLayout( new GridLayout ( 13, 1 ));
         
         /**************************************************
          List of available fonts is a natural for a Choice!
         ****************************************************/
         
         Rexx [] rLister =
         this.StringArrayToRexxArray( this.getToolkit().getFontList() );
         
         // Converts the Rexx font names back to Strings for the Choice.
         for ( int fontIndex = 0; fontIndex <= rLister.length - 1; ++fontIndex)
            {
               chFonts.addItem ( Rexx.toString(rLister[ fontIndex ]) );
            }
         
         chFonts.select( Rexx.toString(prProp.rmwfty) );
         
         // The size list holds 4 to 50 inclusive, 47 entries in all. Each item is the plain
         // decimal text of its number, so String.valueOf(12) selects the item "12".
         iSizeMax = 50;
         
         for ( iFontSize = 4; iFontSize <= iSizeMax; ++iFontSize )
            {
               chFSize.addItem ( String.valueOf( iFontSize ) );
            }
         
         /* Preselect the stored font size of the main window. */
         
         chFSize.select( String.valueOf( prProp.imwfsi ));
         
         // The order Plain, Bold, Italic gives the indices 0, 1 and 2, which equal Font.PLAIN,
         // Font.BOLD and Font.ITALIC. This is why a stored style is selected by index here and
         // stored back as getSelectedIndex() in GetSection. A stored value of 3 (bold italic) has
         // no entry, and select(int) throws IllegalArgumentException for it.
         chFStyle.addItem( rTXTPlain );
         
         chFStyle.addItem( rTXTBold );
         
         chFStyle.addItem( rTXTItalic );
         
         chFStyle.select( prProp.imwfst );
         
         // Section entries use the same texts that GetSection and UpdateSection compare
         // rOldSection against.
         chSection.addItem( rTXTMainWindow );
         chSection.addItem( rTXTButtons );
         chSection.addItem( rTXTList );
         chSection.addItem( rTXTListSelection );
         
         chSection.select( rTXTMainWindow );
         
         chFStyle.setBackground( cOS2 );
         chFSize.setBackground( cOS2 );
         chFonts.setBackground( cOS2 );
         chSection.setBackground( cOS2 );
         
         pSection = new Panel();
         
         pSection.setLayout( new FlowLayout( FlowLayout.LEFT ));
         
         pSection.add( laSection );
         pSection.add( chSection );
         
         pFonts = new Panel();
         
         pFonts.setLayout( new FlowLayout( FlowLayout.LEFT ));
         
         pFonts.add( laFonts );
         pFonts.add( chFonts );
         
         pFSize = new Panel();
         
         pFSize.setLayout( new FlowLayout( FlowLayout.LEFT ));
         
         pFSize.add( laFSize );
         pFSize.add( chFSize );
         
         pFStyle = new Panel();
         
         pFStyle.setLayout( new FlowLayout( FlowLayout.LEFT ));
         
         pFStyle.add( laFStyle );
         pFStyle.add( chFStyle );
         
         /****************************
          Initializations for modeless 
          color scroll bars. (whew!)
          The maximum is exclusive of the visible amount,
          so 256 lets the value reach 255.
         ****************************/
         
         sbRedF = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0, 
         1, 
         0, 
         256 );
         
         // Each bar is created at 0 and then moved to the stored main-window value. Scrollbar
         // clamps any out-of-range value to 0 or 255.
         sbRedF.setValue( prProp.imwfgd[0] );
         
         sbBlueF = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0,
         1,
         0,
         256 );
         
         sbBlueF.setValue( prProp.imwfgd[2] );
         
         sbGreenF = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0,
         1,
         0,
         256 );
         
         sbGreenF.setValue( prProp.imwfgd[1] );
         
         sbRedB = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0,
         1,
         0,
         256 );
         
         sbRedB.setValue( prProp.imwbgd[0] );
         
         sbBlueB = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0,
         1,
         0,
         256 );
         
         sbBlueB.setValue( prProp.imwbgd[2] );
         
         sbGreenB = new Scrollbar( 
         Scrollbar.HORIZONTAL, 
         0,
         1,
         0,
         256 );
         
         sbGreenB.setValue( prProp.imwbgd[1] );
         
         // Each color row puts the bar in the center and its numeric readout on the right.
         pRedB = new Panel();
         
         pRedB.setLayout( new BorderLayout() );
         
         pRedB.add("Center", sbRedB);
         pRedB.add("East", laRedB );
         
         pGreenB = new Panel();
         
         pGreenB.setLayout( new BorderLayout() );
         
         pGreenB.add("Center", sbGreenB);
         pGreenB.add("East", laGreenB );
         
         pBlueB = new Panel();
         
         pBlueB.setLayout( new BorderLayout() );
         
         pBlueB.add("Center", sbBlueB);
         pBlueB.add("East", laBlueB );
         
         pRedF = new Panel();
         
         pRedF.setLayout( new BorderLayout() );
         
         pRedF.add("Center", sbRedF);
         pRedF.add("East", laRedF );
         
         pGreenF = new Panel();
         
         pGreenF.setLayout( new BorderLayout() );
         
         pGreenF.add("Center", sbGreenF);
         pGreenF.add("East", laGreenF );
         
         pBlueF = new Panel();
         
         pBlueF.setLayout( new BorderLayout() );
         
         pBlueF.add("Center", sbBlueF);
         pBlueF.add("East", laBlueF );
         
         // The row order here fixes the on-screen order: font controls, then the background bars,
         // the foreground bars, and the sample last.
         pSliders.add ( pSection );
         pSliders.add ( pFonts );
         pSliders.add ( pFSize );
         pSliders.add ( pFStyle );
         
         pSliders.add ( laBGColor );
         pSliders.add ( pRedB );
         pSliders.add ( pGreenB );
         pSliders.add ( pBlueB );
         
         pSliders.add ( laFGColor );
         pSliders.add ( pRedF );
         pSliders.add ( pGreenF );
         pSliders.add ( pBlueF );
         
         pSliders.add ( laTry );
         
         pCardStack.add("Sliders", pSliders );
         
         // Paints the sample once from the initial selections, since no listener is attached yet.
         UpdateFonts();
         
         UpdateColors();
         
         pButtons = new Panel();
         
         pButtons.setLayout( new FlowLayout() ); 
         
         pButtons.add( bDone );
         pButtons.add( bCancel );
         pButtons.add( bDef );
         
         bDone.addActionListener(  bDoneActions );
         bDef.addActionListener( bDefActions);
         bCancel.addActionListener( bCancelActions);
         
         // One adjustment listener instance serves all six bars, and one item listener instance
         // serves the three font choices.
         sbRedF.addAdjustmentListener( sbAdjustments );
         sbBlueF.addAdjustmentListener( sbAdjustments );
         sbGreenF.addAdjustmentListener( sbAdjustments );
         
         sbRedB.addAdjustmentListener( sbAdjustments );
         sbBlueB.addAdjustmentListener( sbAdjustments );
         sbGreenB.addAdjustmentListener( sbAdjustments );
         
         chFonts.addItemListener( iUpdateFonts );
         chFSize.addItemListener( iUpdateFonts );
         chFStyle.addItemListener( iUpdateFonts );
         
         // A change of section is handled by its own listener.
         chSection.addItemListener ( iUpdateSection );
         
         add("South", pButtons);
         
         // show() on a modal dialog blocks until the dialog is hidden, so the constructor does not
         // return until the dialog closes.
         show();
      }
      
      public void GetSection()
      {
         // Writes the current control values into the prMBProp fields of the section named by
         // rOldSection. It leaves prMBProp unchanged if rOldSection matches none of the four
         // texts.
         if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTMainWindow) ))
            {
               prProp.imwbgd[0] = sbRedB.getValue();
               prProp.imwbgd[1] = sbGreenB.getValue();
               prProp.imwbgd[2] = sbBlueB.getValue();
               
               prProp.imwfgd[0] = sbRedF.getValue();
               prProp.imwfgd[1] = sbGreenF.getValue();
               prProp.imwfgd[2] = sbBlueF.getValue();
               
               // The style is stored as the choice index, which equals the Font style constant.
               // The size is parsed from the item text, so "12" becomes 12. The font is stored as
               // its name.
               prProp.imwfst = chFStyle.getSelectedIndex();
               prProp.imwfsi = 
               (new Rexx( chFSize.getSelectedItem() )).toint(); 
               
               prProp.rmwfty = Rexx.toRexx(chFonts.getSelectedItem());
            }
         else
            {
               if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTButtons) ))
                  {
                     prProp.ibubgd[0] = sbRedB.getValue();
                     prProp.ibubgd[1] = sbGreenB.getValue();
                     prProp.ibubgd[2] = sbBlueB.getValue();
                     
                     prProp.ibufgd[0] = sbRedF.getValue();
                     prProp.ibufgd[1] = sbGreenF.getValue();
                     prProp.ibufgd[2] = sbBlueF.getValue();
                     
                     prProp.ibufst = chFStyle.getSelectedIndex();
                     prProp.ibufsi = 
                     (new Rexx(chFSize.getSelectedItem())).toint();
                     prProp.rbufty = Rexx.toRexx(chFonts.getSelectedItem());
                  }
               else
                  {
                     if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTList) ))
                        {
                           prProp.ilibgd[0] = sbRedB.getValue();
                           prProp.ilibgd[1] = sbGreenB.getValue();
                           prProp.ilibgd[2] = sbBlueB.getValue();
                           
                           prProp.ilifgd[0] = sbRedF.getValue();
                           prProp.ilifgd[1] = sbGreenF.getValue();
                           prProp.ilifgd[2] = sbBlueF.getValue();
                           
                           prProp.ilifst = chFStyle.getSelectedIndex();
                           prProp.ilifsi = 
                           (new Rexx(chFSize.getSelectedItem())).toint();
                           prProp.rlifty = Rexx.toRexx(chFonts.getSelectedItem());
                        }
                     else
                        {
                           if ( rOldSection.OpEq( null,
                           Rexx.toRexx(rTXTListSelection) ))
                              {
                                 prProp.ilsbgd[0] = sbRedB.getValue();
                                 prProp.ilsbgd[1] = sbGreenB.getValue();
                                 prProp.ilsbgd[2] = sbBlueB.getValue();
                                 
                                 prProp.ilsfgd[0] = sbRedF.getValue();
                                 prProp.ilsfgd[1] = sbGreenF.getValue();
                                 prProp.ilsfgd[2] = sbBlueF.getValue();
                                 
                                 prProp.ilsfst = chFStyle.getSelectedIndex();
                                 prProp.ilsfsi = 
                                 (new Rexx(chFSize.getSelectedItem())).toint();
                                 prProp.rlsfty = Rexx.toRexx(chFonts.getSelectedItem());
                              }
                        }
                  }
               
            }
         
      }
      
      
      /*****************************************************************
       Creates the modal dialog
      *****************************************************************/
      public MBProp ( MaxBase par, String rFrameStuff, prMBProp pProperties, 
      int iIndexX, int iIndexY, Rexx[] rMessage, prMBProp psProperties )
      {
         // The final true makes the dialog modal; rFrameStuff becomes its title.
         super ( par, rFrameStuff, true);
         
         doInitStuff ( par, pProperties, iIndexX, iIndexY,
         rMessage, psProperties );
      }
      
      /*****************************************************************
       Helper methods
      *****************************************************************/
      
      public Rexx[] StringArrayToRexxArray ( String esStrings[] )
      {
         int act1;
         int iRexxElements;
         // On null input, the method returns this one-element array holding null rather than an
         // empty array.
         Rexx rResReturn[] = new Rexx[1];
         
         rResReturn[0] = null;
         
         if ( esStrings == null )
            {
               return rResReturn;
            }
         
         iRexxElements = esStrings.length;
         
         // Otherwise it returns an array of the same length, with each element converted in order.
         // Because the loop counts from 1, each index is act1 - 1. An empty input gives an empty
         // result.
         rResReturn = new Rexx[ iRexxElements ];
         for ( act1 = 1; act1<=iRexxElements; ++act1 )
            {
               rResReturn[ act1 - 1 ] = Rexx.toRexx ( esStrings[ act1 - 1 ] );
            }
         
         return rResReturn;
      }
      
      public void UpdateSection()
      {
         
         // The save must happen before rOldSection is reassigned; otherwise the edits would be
         // written into the newly selected section's fields.
         GetSection();
         
         // From here on rOldSection names the new section, and the controls are loaded from that
         // section's fields.
         rOldSection = Rexx.toRexx(chSection.getSelectedItem());
         
         if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTMainWindow) ))
            {
               
               sbRedB.setValue( prProp.imwbgd[0] );
               sbGreenB.setValue( prProp.imwbgd[1] );
               sbBlueB.setValue( prProp.imwbgd[2] );
               sbRedF.setValue( prProp.imwfgd[0] );
               sbGreenF.setValue( prProp.imwfgd[1] );
               sbBlueF.setValue( prProp.imwfgd[2] );                    
               
               // The same index-to-style and size-text rules as in doInitStuff apply when loading
               // a section.
               chFStyle.select( prProp.imwfst );
               
               chFSize.select ( String.valueOf( prProp.imwfsi ));
               
               chFonts.select( Rexx.toString(prProp.rmwfty) );
            }
         else
            {
               if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTButtons) ))
                  {
                     
                     sbRedB.setValue( prProp.ibubgd[0] );
                     sbGreenB.setValue( prProp.ibubgd[1] );
                     sbBlueB.setValue( prProp.ibubgd[2] );                  
                     sbRedF.setValue( prProp.ibufgd[0] );
                     sbGreenF.setValue( prProp.ibufgd[1] );
                     sbBlueF.setValue( prProp.ibufgd[2] );                    
                     
                     chFStyle.select( prProp.ibufst );
                     
                     chFSize.select ( String.valueOf( prProp.ibufsi ));
                     
                     chFonts.select( Rexx.toString(prProp.rbufty) );
                  }
               else
                  {
                     if ( rOldSection.OpEq( null, Rexx.toRexx(rTXTList) ))
                        {
                           
                           sbRedB.setValue( prProp.ilibgd[0] );
                           sbGreenB.setValue( prProp.ilibgd[1] );
                           sbBlueB.setValue( prProp.ilibgd[2] );                  
                           sbRedF.setValue( prProp.ilifgd[0] );
                           sbGreenF.setValue( prProp.ilifgd[1] );
                           sbBlueF.setValue( prProp.ilifgd[2] );                    
                           
                           chFStyle.select( prProp.ilifst );
                           
                           chFSize.select ( String.valueOf( prProp.ilifsi ));
                           
                           chFonts.select( Rexx.toString(prProp.rlifty) );
                        }
                     else
                        {
                           if ( rOldSection.OpEq( null,
                           Rexx.toRexx(rTXTListSelection) ))
                              {
                                 
                                 sbRedB.setValue( prProp.ilsbgd[0] );
                                 sbGreenB.setValue( prProp.ilsbgd[1] );
                                 sbBlueB.setValue( prProp.ilsbgd[2] );                  
                                 sbRedF.setValue( prProp.ilsfgd[0] );
                                 sbGreenF.setValue( prProp.ilsfgd[1] );
                                 sbBlueF.setValue( prProp.ilsfgd[2] );                    
                                 
                                 chFStyle.select( prProp.ilsfst );
                                 
                                 chFSize.select ( String.valueOf( prProp.ilsfsi ));
                                 
                                 chFonts.select( Rexx.toString(prProp.rlsfty) );
                              }
                        }
                     
                  }
               
            }
         
         // Repaints the sample, because loading the values into the controls does not run the
         // listeners' updates.
         UpdateFonts();
         
         UpdateColors();
         
         return;
         
         
      }
      
      public void UpdateFonts()
      {
         
         // Chooses the style by comparing the selected text with the localized names. Any text
         // other than the plain or bold name falls to italic. For example, "Bold" with "14" gives
         // Font(name, Font.BOLD, 14) on the sample.
         if (( new Rexx( chFStyle.getSelectedItem() )).OpEq( null, Rexx.toRexx(rTXTPlain) ))
            {
               laTry.setFont( new Font ( chFonts.getSelectedItem(),
               Font.PLAIN,
               (new Rexx( chFSize.getSelectedItem() )).toint() ));
            }
         else 
            if (( new Rexx( chFStyle.getSelectedItem() )).OpEq( null, Rexx.toRexx(rTXTBold) ))
               {
                  laTry.setFont( new Font ( chFonts.getSelectedItem(),
                  Font.BOLD,
                  (new Rexx( chFSize.getSelectedItem() )).toint()
                  ));
               }
            else 
               {
                  laTry.setFont( new Font ( chFonts.getSelectedItem(),
                  Font.ITALIC,
                  (new Rexx( chFSize.getSelectedItem() )).toint()
                  ));
               }
         return;
      }
    
   } // End class
