/*
 * Builds an AWT panel with three tabs that edits one PageSettings object in place: margins, a
 * background image, and fonts, colours, alignment and header and footer text. The interactive
 * controls are built lazily and register this panel as their listener. The four listener methods
 * compare the event source and call small conn handlers, which either copy one value into the
 * PageSettings or call updatePageSettings, sectionChanged, updateMargins or updateMeasure. The
 * section choice selects which of six colour slots (header, footer or page; background or
 * foreground) the RGB bars, font choices and alignment edit. sectionChanged loads a slot into the
 * controls and updatePageSettings writes the controls back. Margins are stored in pixels and shown
 * in the chosen unit through the resolution, which initialize sets to 72 pixels per inch.
 */
package nrio.reports;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Implements the four listener interfaces so it can be the single target registered in
 * initConnections. Each listener method checks the event source against the lazily built controls
 * to decide which handlers to run.
 */
public class PageSetup extends Panel implements ActionListener, AdjustmentListener, ItemListener, TextListener {
	/**
	 * Pixels per inch, used by updateMeasure and updateMargins to convert margins. It starts at 0
	 * and is only set to 72 by initialize, so a panel built through the LayoutManager constructor
	 * keeps 0 until setResolution is called.
	 */
	int fieldResolution = 0;
	private Label ivjAlignmentLabel = null;
	private Label ivjBackgroundImageLabel = null;
	private Scrollbar ivjblueBar = null;
	private Label ivjblueL = null;
	private Label ivjBottomMarginLabel = null;
	private Button ivjBrowseImageButton = null;
	private ColorFontSample ivjCFSample = null;
	private Choice ivjCHAlign = null;
	private Choice ivjCHFFont = null;
	private Choice ivjCHFSize = null;
	private Choice ivjCHFStyle = null;
	private Choice ivjCHImageLayout = null;
	private Choice ivjCHMesUnits = null;
	private Choice ivjCHSection = null;
	private Label ivjFontLabel = null;
	private Label ivjFootertext = null;
	private Scrollbar ivjgreenBar = null;
	private Label ivjgreenL = null;
	private Label ivjHeaderText = null;
	private FileDialog ivjImageFileDialog = null;
	private Label ivjLAB = null;
	private TextField ivjLABottom = null;
	private Label ivjLAG = null;
	private TextField ivjLALeft = null;
	private Label ivjLAR = null;
	private TextField ivjLARight = null;
	private TextField ivjLATop = null;
	private Label ivjLayoutLabel = null;
	private Label ivjLeftMarginLabel = null;
	private Label ivjMarginsLabel = null;
	private Panel ivjPanelFontsColor = null;
	private Panel ivjPanelGeneralOpts = null;
	private Panel ivjPanelImages = null;
	private Scrollbar ivjredBar = null;
	private Label ivjredL = null;
	private Label ivjRightMarginLabel = null;
	/**
	 * The PageSettings that every handler reads and writes. setPSettings replaces it, and getRPage
	 * otherwise creates a default one on first use.
	 */
	private PageSettings ivjRPage = null;
	private Label ivjSectionLabel = null;
	private Label ivjSizeLabel = null;
	private Label ivjStyleLabel = null;
	private ImageCanvas ivjTestImage = null;
	private TextField ivjTFFooter = null;
	private TextField ivjTFHeader = null;
	private TextField ivjTFImagePath = null;
	private Label ivjTopMarginLabel = null;
	private TabSplitter ivjTSPageLayout = null;
	private Label ivjUnitsLabel = null;
	/**
	 * Holds the listeners added and removed below. Within this class, setResolution is the only
	 * method that fires through it.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	private Label getAlignmentLabel() {
		if(ivjAlignmentLabel == null) {
			try {
				ivjAlignmentLabel = new Label();
				ivjAlignmentLabel.setName("AlignmentLabel");
				ivjAlignmentLabel.setFont(new Font("Dialog",0,12));
				ivjAlignmentLabel.setText("Alignment:");
				ivjAlignmentLabel.setBounds(17,216,80,22);
				ivjAlignmentLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAlignmentLabel;
	}
	/**
	 * Bottom margin edited: reparse the field in the unit now selected and store it as pixels.
	 */
	private void conn51(TextEvent arg1) {
		try {
			updateMargins(getLABottom(),getCHMesUnits().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * PropertyChangeSupport sends no event when the old and new values are equal and non-null, so
	 * setResolution(72) called twice notifies listeners only once.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}
	/**
	 * The item order defines the index that conn38 stores with setImageAlign and that setPSettings
	 * selects back: Centered is 0, Maximized is 1, Tiled is 2.
	 */
	private Choice getCHImageLayout() {
		if(ivjCHImageLayout == null) {
			try {
				ivjCHImageLayout = new Choice();
				ivjCHImageLayout.setName("CHImageLayout");
				ivjCHImageLayout.setBackground(new Color(255,255,202));
				ivjCHImageLayout.setBounds(381,50,109,25);
				ivjCHImageLayout.removeAll();
				ivjCHImageLayout.addItem("Centered");
				ivjCHImageLayout.addItem("Maximized");
				ivjCHImageLayout.addItem("Tiled");
				ivjCHImageLayout.select(0);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHImageLayout;
	}
	/**
	 * Only records the value and notifies listeners. Margin fields already on screen are not
	 * reconverted; the new value applies at the next unit change or margin edit.
	 */
	public void setResolution(int res) {
		int oldRes = fieldResolution;
		fieldResolution = res;
		firePropertyChange("resolution",new Integer(oldRes),new Integer(res));
	}
	private Label getUnitsLabel() {
		if(ivjUnitsLabel == null) {
			try {
				ivjUnitsLabel = new Label();
				ivjUnitsLabel.setName("UnitsLabel");
				ivjUnitsLabel.setFont(new Font("Dialog",0,12));
				ivjUnitsLabel.setText("Units:");
				ivjUnitsLabel.setBounds(149,98,99,22);
				ivjUnitsLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnitsLabel;
	}
	private Label getHeaderText() {
		if(ivjHeaderText == null) {
			try {
				ivjHeaderText = new Label();
				ivjHeaderText.setName("HeaderText");
				ivjHeaderText.setFont(new Font("Dialog",0,12));
				ivjHeaderText.setText("Header text:");
				ivjHeaderText.setBounds(17,250,86,22);
				ivjHeaderText.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderText;
	}
	/**
	 * Returns the object being edited, not a snapshot, so later edits in the panel keep changing
	 * it. If none was set, a default PageSettings is created first.
	 */
	public PageSettings getPSettings() {
		return getRPage();
	}
	/**
	 * Created once with a new, never-shown Frame as its owner, and reused for every browse. conn27
	 * disposes it after each use, and the next show opens it again.
	 */
	private FileDialog getImageFileDialog() {
		if(ivjImageFileDialog == null) {
			try {
				ivjImageFileDialog = new FileDialog(new Frame());
				ivjImageFileDialog.setName("ImageFileDialog");
				ivjImageFileDialog.setLayout(null);
				ivjImageFileDialog.setTitle("Please select an image file.");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImageFileDialog;
	}
	/**
	 * Writes the current control values into the slot named by section and refreshes the sample.
	 * Every font, style, size and alignment change and every bar movement calls it. The font is
	 * rebuilt from the three choices each time. A section string matching no branch changes only
	 * the sample font before the repaint.
	 */
	private void updatePageSettings(String section) {
		// A style text matching none of the three branches leaves 0, which equals Font.PLAIN.
		int i_sty = 0;
		if (getCHFStyle().getSelectedItem().equalsIgnoreCase("plain"))
		{
			i_sty = Font.PLAIN;
		}
		else if (getCHFStyle().getSelectedItem().equalsIgnoreCase("bold"))
		{
			i_sty = Font.BOLD;
		}
		else if (getCHFStyle().getSelectedItem().equalsIgnoreCase("italic"))
		{
			i_sty = Font.ITALIC;
		}
		// The size comes from the size choice text, for example "14" gives a 14-point font in the
		// chosen family and style.
		Font f = new Font(getCHFFont().getSelectedItem(),i_sty,stringToInt(getCHFSize().getSelectedItem()));
		// The sample always gets the font, even for the page sections, where the font is not
		// stored.
		getCFSample().setSampleFont(f);
		// Each branch builds the colour from the three bar values. For example, bars at 255, 0, 0
		// store pure red in the selected slot and show it on the matching side of the sample.
		if (section.equalsIgnoreCase("Header - Background"))
		{
			getRPage().setHeaderBG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getRPage().setHeaderFont(f);
			getRPage().setHeaderAlign(getCHAlign().getSelectedIndex());
			getCFSample().setSampleBGColor(getRPage().getHeaderBG());
		}
		else if (section.equalsIgnoreCase("Header - Foreground"))
		{
			getRPage().setHeaderFG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getRPage().setHeaderFont(f);
			getCFSample().setSampleFGColor(getRPage().getHeaderFG());
			getRPage().setHeaderAlign(getCHAlign().getSelectedIndex());
		}
		else if (section.equalsIgnoreCase("Footer - Foreground"))
		{
			getRPage().setFooterFG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getRPage().setFooterFont(f);
			getCFSample().setSampleFGColor(getRPage().getFooterFG());
			getRPage().setFooterAlign(getCHAlign().getSelectedIndex());
		}
		else if (section.equalsIgnoreCase("Footer - Background"))
		{
			getRPage().setFooterBG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getRPage().setFooterFont(f);
			getCFSample().setSampleBGColor(getRPage().getFooterBG());
			getRPage().setFooterAlign(getCHAlign().getSelectedIndex());
		}
		else if (section.equalsIgnoreCase("Page - Background"))
		{
			// The page sections store only colour and alignment. Any font chosen while they are
			// selected affects only the sample.
			getRPage().setPageBG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getCFSample().setSampleBGColor(getRPage().getPageBG());
			getRPage().setPageAlign(getCHAlign().getSelectedIndex());
		}
		else if (section.equalsIgnoreCase("Page - Foreground"))
		{
			getRPage().setPageFG(new Color(getredBar().getValue(),getgreenBar().getValue(),getblueBar().getValue()));
			getCFSample().setSampleFGColor(getRPage().getPageFG());
			getRPage().setPageAlign(getCHAlign().getSelectedIndex());
		}
		getCFSample().repaint();
	}
	/**
	 * Registers this panel once on each interactive control. Each call adds another registration
	 * and would double every event, so only initialize calls it, after the components exist.
	 */
	private void initConnections() {
		getredBar().addAdjustmentListener(this);
		getgreenBar().addAdjustmentListener(this);
		getblueBar().addAdjustmentListener(this);
		getTFHeader().addTextListener(this);
		getTFFooter().addTextListener(this);
		getCHFFont().addItemListener(this);
		getCHFStyle().addItemListener(this);
		getCHFSize().addItemListener(this);
		getCHSection().addItemListener(this);
		getTFImagePath().addTextListener(this);
		getBrowseImageButton().addActionListener(this);
		getCHImageLayout().addItemListener(this);
		getCHAlign().addItemListener(this);
		getLALeft().addTextListener(this);
		getLARight().addTextListener(this);
		getLATop().addTextListener(this);
		getLABottom().addTextListener(this);
		getCHMesUnits().addItemListener(this);
	}
	/**
	 * Image path edited: store the text as the image path of the PageSettings.
	 */
	private void conn34(TextEvent arg1) {
		try {
			getRPage().setImagePath(getTFImagePath().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}
	private ColorFontSample getCFSample() {
		if(ivjCFSample == null) {
			try {
				ivjCFSample = new ColorFontSample();
				ivjCFSample.setName("CFSample");
				ivjCFSample.setBounds(332,16,155,223);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCFSample;
	}
	/**
	 * The image path field runs two handlers: conn24 refreshes the preview and conn34 stores the
	 * path. The four margin fields each route through updateMargins with their own field.
	 */
	public void textValueChanged(TextEvent arg1) {
		if (arg1.getSource() == getTFHeader())
			conn6(arg1);
		if (arg1.getSource() == getTFFooter())
			conn8(arg1);
		if (arg1.getSource() == getTFImagePath())
			conn24(arg1);
		if (arg1.getSource() == getTFImagePath())
			conn34(arg1);
		if (arg1.getSource() == getLALeft())
			conn42(arg1);
		if (arg1.getSource() == getLARight())
			conn45(arg1);
		if (arg1.getSource() == getLATop())
			conn48(arg1);
		if (arg1.getSource() == getLABottom())
			conn51(arg1);
	}
	/**
	 * Reverse of updatePageSettings: copies the stored colour, font and alignment of the chosen
	 * slot into the controls and the sample, so the bars and choices start from the saved values.
	 */
	private void sectionChanged(String section) {
		// Stays white only when the section matches none of the six names.
		Color c = Color.white;
		if (section.equalsIgnoreCase("Header - Background"))
		{
			c = getRPage().getHeaderBG();
			Font f = getRPage().getHeaderFont();
			// Choice.select does not fire an ItemEvent, so loading the font, style, size and
			// alignment choices does not call back into updatePageSettings.
			getCHFFont().select(f.getName());
			int i = f.getStyle();
			// Any style other than plain or bold shows as Italic; for example, Font.BOLD |
			// Font.ITALIC, which is 3, is shown as Italic.
			if (i == Font.PLAIN)
				getCHFStyle().select("Plain");
			else if (i == Font.BOLD)
				getCHFStyle().select("Bold");
			else
				getCHFStyle().select("Italic");
			getCHFSize().select(String.valueOf(f.getSize()));
			getCFSample().setSampleBGColor(c);
			getCFSample().setSampleFGColor(getRPage().getHeaderFG());
			getCFSample().setSampleFont(f);
			getCHAlign().select(getRPage().getHeaderAlign());
		}
		else if (section.equalsIgnoreCase("Header - Foreground"))
		{
			c = getRPage().getHeaderFG();
			Font f = getRPage().getHeaderFont();
			getCHFFont().select(f.getName());
			int i = f.getStyle();
			if (i == Font.PLAIN)
				getCHFStyle().select("Plain");
			else if (i == Font.BOLD)
				getCHFStyle().select("Bold");
			else
				getCHFStyle().select("Italic");
			getCHFSize().select(String.valueOf(f.getSize()));
			getCFSample().setSampleFGColor(c);
			getCFSample().setSampleBGColor(getRPage().getHeaderBG());
			getCFSample().setSampleFont(f);
			getCHAlign().select(getRPage().getHeaderAlign());
		}
		else if (section.equalsIgnoreCase("Footer - Foreground"))
		{
			c = getRPage().getFooterFG();
			Font f = getRPage().getFooterFont();
			getCHFFont().select(f.getName());
			int i = f.getStyle();
			if (i == Font.PLAIN)
				getCHFStyle().select("Plain");
			else if (i == Font.BOLD)
				getCHFStyle().select("Bold");
			else
				getCHFStyle().select("Italic");
			getCHFSize().select(String.valueOf(f.getSize()));
			getCFSample().setSampleFGColor(c);
			getCFSample().setSampleBGColor(getRPage().getFooterBG());
			getCFSample().setSampleFont(f);
			getCHAlign().select(getRPage().getFooterAlign());
		}
		else if (section.equalsIgnoreCase("Footer - Background"))
		{
			c = getRPage().getFooterBG();
			Font f = getRPage().getFooterFont();
			getCHFFont().select(f.getName());
			int i = f.getStyle();
			if (i == Font.PLAIN)
				getCHFStyle().select("Plain");
			else if (i == Font.BOLD)
				getCHFStyle().select("Bold");
			else
				getCHFStyle().select("Italic");
			getCHFSize().select(String.valueOf(f.getSize()));
			getCFSample().setSampleBGColor(c);
			getCFSample().setSampleFGColor(getRPage().getFooterFG());
			getCFSample().setSampleFont(f);
			getCHAlign().select(getRPage().getFooterAlign());
		}
		else if (section.equalsIgnoreCase("Page - Background"))
		{
			// The page sections leave the font choices as the previous section left them.
			c = getRPage().getPageBG();
			getCFSample().setSampleBGColor(c);
			getCFSample().setSampleFGColor(getRPage().getPageFG());
			getCHAlign().select(getRPage().getPageAlign());
		}
		else if (section.equalsIgnoreCase("Page - Foreground"))
		{
			c = getRPage().getPageFG();
			getCFSample().setSampleFGColor(c);
			getCFSample().setSampleBGColor(getRPage().getPageBG());
			getCHAlign().select(getRPage().getPageAlign());
		}
		// Scrollbar.setValue does not fire an AdjustmentEvent, so each number label is set here to
		// match its bar.
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		getredBar().setValue(r);
		getredL().setText(String.valueOf(r));
		getgreenBar().setValue(g);
		getgreenL().setText(String.valueOf(g));
		getblueBar().setValue(b);
		getblueL().setText(String.valueOf(b));
		getCFSample().repaint();
	}
	/**
	 * Makes create the edited object and loads all of its values into the controls, showing the
	 * "Header - Background" section.
	 */
	public void setPSettings(PageSettings create) {
		ivjRPage = create;
		// The unit is switched to pixels before the margin fields are filled, so the raw pixel
		// numbers written next match the unit shown. A programmatic select fires no ItemEvent, so
		// updateMeasure does not run here.
		getCHMesUnits().select("pixels");
		getLABottom().setText(String.valueOf(create.getBottomMargin()));
		getLALeft().setText(String.valueOf(create.getLeftMargin()));
		getLARight().setText(String.valueOf(create.getRightMargin()));
		getLATop().setText(String.valueOf(create.getTopMargin()));
		// Selects by index using the Centered, Maximized, Tiled order of the layout choice.
		getCHImageLayout().select(create.getImageAlign());
		getTFFooter().setText(create.getFooterText());
		getTFHeader().setText(create.getHeaderText());
		getTFImagePath().setText(create.getImagePath());
		getTestImage().setImagePath(create.getImagePath());
		// Index 0 is "Header - Background". The remaining lines load that slot the same way the
		// first branch of sectionChanged does, but without a repaint.
		getCHSection().select(0);
		getCHAlign().select(create.getHeaderAlign());
		getredBar().setValue((create.getHeaderBG()).getRed());
		getgreenBar().setValue((create.getHeaderBG()).getGreen());
		getblueBar().setValue((create.getHeaderBG()).getBlue());
		getredL().setText(String.valueOf((create.getHeaderBG()).getRed()));
		getgreenL().setText(String.valueOf((create.getHeaderBG()).getGreen()));
		getblueL().setText(String.valueOf((create.getHeaderBG()).getBlue()));
		Font f = getRPage().getHeaderFont();
		getCHFFont().select(f.getName());
		int i = f.getStyle();
		if (i == Font.PLAIN)
			getCHFStyle().select("Plain");
		else if (i == Font.BOLD)
			getCHFStyle().select("Bold");
		else
			getCHFStyle().select("Italic");
		getCHFSize().select(String.valueOf(f.getSize()));
		getCFSample().setSampleBGColor(create.getHeaderBG());
		getCFSample().setSampleFGColor(getRPage().getHeaderFG());
		getCFSample().setSampleFont(f);
	}
	/**
	 * One press of the browse button runs five steps in this order: show the dialog, dispose it,
	 * copy the chosen path into the text field, show that path in the preview, and store it in the
	 * PageSettings.
	 */
	public void actionPerformed(ActionEvent arg1) {
		if (arg1.getSource() == getBrowseImageButton())
			conn26(arg1);
		if (arg1.getSource() == getBrowseImageButton())
			conn27(arg1);
		if (arg1.getSource() == getBrowseImageButton())
			conn28(arg1);
		if (arg1.getSource() == getBrowseImageButton())
			conn32(arg1);
		if (arg1.getSource() == getBrowseImageButton())
			conn36(arg1);
	}
	public int getResolution() {
		return fieldResolution;
	}
	private Scrollbar getredBar() {
		if(ivjredBar == null) {
			try {
				ivjredBar = new Scrollbar();
				ivjredBar.setName("redBar");
				// With the default visible amount of 10, a maximum of 265 makes the highest
				// reachable value 265 - 10 = 255, which is the top of a colour component.
				ivjredBar.setMaximum(265);
				ivjredBar.setBounds(51,58,208,14);
				ivjredBar.setOrientation(Scrollbar.HORIZONTAL);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjredBar;
	}
	private Label getgreenL() {
		if(ivjgreenL == null) {
			try {
				ivjgreenL = new Label();
				ivjgreenL.setName("greenL");
				// Alignment 2 is Label.RIGHT, so the number stays flush against the bar's end.
				ivjgreenL.setAlignment(2);
				ivjgreenL.setText("0");
				ivjgreenL.setBounds(272,83,46,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgreenL;
	}
	private TextField getLARight() {
		if(ivjLARight == null) {
			try {
				ivjLARight = new TextField();
				ivjLARight.setName("LARight");
				ivjLARight.setBackground(new Color(255,255,202));
				ivjLARight.setBounds(260,162,80,25);
				ivjLARight.setText("0");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLARight;
	}
	private Button getBrowseImageButton() {
		if(ivjBrowseImageButton == null) {
			try {
				ivjBrowseImageButton = new Button();
				ivjBrowseImageButton.setName("BrowseImageButton");
				ivjBrowseImageButton.setBounds(9,48,97,28);
				ivjBrowseImageButton.setLabel("Browse..");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrowseImageButton;
	}
	/**
	 * The title array and the colour array list their entries in the same order as the three
	 * panels added at the end.
	 */
	private TabSplitter getTSPageLayout() {
		if(ivjTSPageLayout == null) {
			try {
				ivjTSPageLayout = new TabSplitter();
				ivjTSPageLayout.setName("TSPageLayout");
				String tab_t[] = {
								"Margins",
								"Background",
								"Fonts, Colors, etc"
				};
				ivjTSPageLayout.setTabText(tab_t);
				Color tab_c[] = {
								Color.lightGray,
								Color.white,
								Color.pink
				};
				ivjTSPageLayout.setTabColors(tab_c);
				ivjTSPageLayout.setBorderColor(Color.lightGray);
				ivjTSPageLayout.add(getPanelGeneralOpts(),getPanelGeneralOpts().getName());
				ivjTSPageLayout.add(getPanelImages(),getPanelImages().getName());
				ivjTSPageLayout.add(getPanelFontsColor(),getPanelFontsColor().getName());
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTSPageLayout;
	}
	private TextField getLABottom() {
		if(ivjLABottom == null) {
			try {
				ivjLABottom = new TextField();
				ivjLABottom.setName("LABottom");
				ivjLABottom.setBackground(new Color(255,255,202));
				ivjLABottom.setBounds(260,225,80,25);
				ivjLABottom.setText("0");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLABottom;
	}
	private Label getFontLabel() {
		if(ivjFontLabel == null) {
			try {
				ivjFontLabel = new Label();
				ivjFontLabel.setName("FontLabel");
				ivjFontLabel.setFont(new Font("Dialog",0,12));
				ivjFontLabel.setText("Font:");
				ivjFontLabel.setBounds(17,147,42,22);
				ivjFontLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFontLabel;
	}
	private Choice getCHFSize() {
		if(ivjCHFSize == null) {
			try {
				ivjCHFSize = new Choice();
				ivjCHFSize.setName("CHFSize");
				ivjCHFSize.setBackground(new Color(255,255,202));
				ivjCHFSize.setBounds(242,181,76,22);
				ivjCHFSize.removeAll();
				// Adds sizes 4 to 40, which is 37 items. Index 10 is "14", so the default size is
				// 14.
				for (int i=4; i<41; i++)
					ivjCHFSize.addItem(String.valueOf(i));
				ivjCHFSize.select(10);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHFSize;
	}
	private Label getLeftMarginLabel() {
		if(ivjLeftMarginLabel == null) {
			try {
				ivjLeftMarginLabel = new Label();
				ivjLeftMarginLabel.setName("LeftMarginLabel");
				ivjLeftMarginLabel.setText("From left:");
				ivjLeftMarginLabel.setBounds(149,133,99,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLeftMarginLabel;
	}
	/**
	 * Converts a size string from the size choice. Null and empty strings give 0.
	 */
	private int stringToInt(String s) {
		if (s == null)
			return 0;
		if (s.length() == 0)
			return 0;
		// new Integer(s) parses the string as a decimal number, and the result is unboxed to the
		// return type. Text that is not a number throws NumberFormatException, which the calling
		// conn handler turns into a beep.
		return new Integer(s);
	}
	/**
	 * Green bar moved: write the new colour into the selected section.
	 */
	private void conn12(AdjustmentEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Blue bar moved: write the new colour into the selected section.
	 */
	private void conn14(AdjustmentEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Red bar moved: write the new colour into the selected section.
	 */
	private void conn10(AdjustmentEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Label getSectionLabel() {
		if(ivjSectionLabel == null) {
			try {
				ivjSectionLabel = new Label();
				ivjSectionLabel.setName("SectionLabel");
				ivjSectionLabel.setFont(new Font("Dialog",0,12));
				ivjSectionLabel.setText("Section:");
				ivjSectionLabel.setBounds(17,17,61,23);
				ivjSectionLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSectionLabel;
	}
	/**
	 * Joins the dialog's directory and file name into textArea. A null directory becomes ".", and
	 * a null file name, as after a cancelled dialog, leaves the field unchanged.
	 */
	private void nameFill(String workingDir, String filename, TextField textArea) {
		String result = null;
		if (workingDir == null)
			workingDir = ".";
		if (filename == null)
			return ;
		// Adds the platform separator only when it is missing. For example, directory "/img" and
		// file "a.gif" give "/img/a.gif", and "/img/" gives the same result.
		if (!workingDir.endsWith(System.getProperty("file.separator")))
			workingDir += System.getProperty("file.separator");
		result = workingDir + filename;
		textArea.setText(result.substring(0,result.length()));
	}
	/**
	 * Uses a null layout, so each child is placed by the setBounds call in its own getter.
	 */
	private Panel getPanelGeneralOpts() {
		if(ivjPanelGeneralOpts == null) {
			try {
				ivjPanelGeneralOpts = new Panel();
				ivjPanelGeneralOpts.setName("PanelGeneralOpts");
				ivjPanelGeneralOpts.setLayout(null);
				ivjPanelGeneralOpts.add(getMarginsLabel(),getMarginsLabel().getName());
				ivjPanelGeneralOpts.add(getLeftMarginLabel(),getLeftMarginLabel().getName());
				ivjPanelGeneralOpts.add(getLALeft(),getLALeft().getName());
				ivjPanelGeneralOpts.add(getRightMarginLabel(),getRightMarginLabel().getName());
				ivjPanelGeneralOpts.add(getTopMarginLabel(),getTopMarginLabel().getName());
				ivjPanelGeneralOpts.add(getLATop(),getLATop().getName());
				ivjPanelGeneralOpts.add(getLABottom(),getLABottom().getName());
				ivjPanelGeneralOpts.add(getBottomMarginLabel(),getBottomMarginLabel().getName());
				ivjPanelGeneralOpts.add(getUnitsLabel(),getUnitsLabel().getName());
				ivjPanelGeneralOpts.add(getCHMesUnits(),getCHMesUnits().getName());
				ivjPanelGeneralOpts.add(getLARight(),getLARight().getName());
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanelGeneralOpts;
	}
	private ImageCanvas getTestImage() {
		if(ivjTestImage == null) {
			try {
				ivjTestImage = new ImageCanvas();
				ivjTestImage.setName("TestImage");
				ivjTestImage.setBounds(80,89,311,222);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTestImage;
	}
	private Choice getCHFFont() {
		if(ivjCHFFont == null) {
			try {
				ivjCHFFont = new Choice();
				ivjCHFFont.setName("CHFFont");
				ivjCHFFont.setBackground(new Color(255,255,202));
				ivjCHFFont.setBounds(74,147,244,20);
				// Fills the choice with the font names the panel's toolkit reports. sectionChanged
				// and setPSettings later select stored fonts by those names.
				String fontList[] = getToolkit().getFontList();
				for (int i=0; i<=fontList.length-1; i++)
					getCHFFont().addItem(fontList[i]);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHFFont;
	}
	private TextField getLATop() {
		if(ivjLATop == null) {
			try {
				ivjLATop = new TextField();
				ivjLATop.setName("LATop");
				ivjLATop.setBackground(new Color(255,255,202));
				ivjLATop.setBounds(260,194,80,25);
				ivjLATop.setText("0");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLATop;
	}
	private TextField getLALeft() {
		if(ivjLALeft == null) {
			try {
				ivjLALeft = new TextField();
				ivjLALeft.setName("LALeft");
				ivjLALeft.setText("");
				ivjLALeft.setBackground(new Color(255,255,202));
				ivjLALeft.setBounds(260,131,80,25);
				ivjLALeft.setText("0");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLALeft;
	}
	/**
	 * The item order defines the index that updatePageSettings stores as the alignment and that
	 * sectionChanged selects back: Right is 0, Left is 1, Center is 2.
	 */
	private Choice getCHAlign() {
		if(ivjCHAlign == null) {
			try {
				ivjCHAlign = new Choice();
				ivjCHAlign.setName("CHAlign");
				ivjCHAlign.setBackground(new Color(255,255,202));
				ivjCHAlign.setBounds(119,216,199,21);
				ivjCHAlign.removeAll();
				ivjCHAlign.addItem("Right");
				ivjCHAlign.addItem("Left");
				ivjCHAlign.addItem("Center");
				// Index 2 makes Center the default.
				ivjCHAlign.select(2);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHAlign;
	}
	/**
	 * Footer text edited: store it in the PageSettings.
	 */
	private void conn8(TextEvent arg1) {
		try {
			getRPage().setFooterText(getTFFooter().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Only passes the layout to Panel. It does not call initialize, so no tabs or listeners are
	 * set up and the resolution stays 0.
	 */
	public PageSetup(LayoutManager p1) {
		super(p1);
	}
	/**
	 * Style choice changed: rebuild the font for the selected section.
	 */
	private void conn18(ItemEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Font family changed: rebuild the font for the selected section.
	 */
	private void conn16(ItemEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}
	/**
	 * For each bar, the number label is updated first, then the colour is written into the
	 * selected section.
	 */
	public void adjustmentValueChanged(AdjustmentEvent arg1) {
		if (arg1.getSource() == getredBar())
			conn0(arg1);
		if (arg1.getSource() == getgreenBar())
			conn2(arg1);
		if (arg1.getSource() == getblueBar())
			conn4(arg1);
		if (arg1.getSource() == getredBar())
			conn10(arg1);
		if (arg1.getSource() == getgreenBar())
			conn12(arg1);
		if (arg1.getSource() == getblueBar())
			conn14(arg1);
	}
	private Label getBottomMarginLabel() {
		if(ivjBottomMarginLabel == null) {
			try {
				ivjBottomMarginLabel = new Label();
				ivjBottomMarginLabel.setName("BottomMarginLabel");
				ivjBottomMarginLabel.setText("From bottom:");
				ivjBottomMarginLabel.setBounds(149,227,99,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBottomMarginLabel;
	}
	/**
	 * Keeps the green number label equal to the bar.
	 */
	private void conn2(AdjustmentEvent arg1) {
		try {
			getgreenL().setText(String.valueOf(getgreenBar().getValue()));
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Section changed: load that section's stored values into the controls.
	 */
	private void conn22(ItemEvent arg1) {
		try {
			sectionChanged(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Unit changed: rewrite the four margin fields in the new unit.
	 */
	private void conn54(ItemEvent arg1) {
		try {
			updateMeasure(getCHMesUnits().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Size choice changed: rebuild the font for the selected section.
	 */
	private void conn20(ItemEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Shows the stored pixel margins in unit s by multiplying each one by a factor r. At 72 pixels
	 * per inch, a 36-pixel margin shows as 36 * 1 / 72 = 0.5 in "inches" and as 36 * 25.4 / 72 =
	 * 12.7 in "mm.".
	 */
	private void updateMeasure(String s) {
		// For "pixels" and any other text, r stays 1, so a 36-pixel margin is shown as the float
		// text "36.0".
		float r = 1;
		if (s.equalsIgnoreCase("mm.")) {
			r = 25.4F;
			r /= getResolution();
		}
		else if (s.equalsIgnoreCase("inches")) {
			r = 1;
			r /= getResolution();
		}
		// Reads the stored pixel values, not the text already in the fields.
		getLABottom().setText(String.valueOf(getRPage().getBottomMargin()*r));
		getLATop().setText(String.valueOf(getRPage().getTopMargin()*r));
		getLALeft().setText(String.valueOf(getRPage().getLeftMargin()*r));
		getLARight().setText(String.valueOf(getRPage().getRightMargin()*r));
	}
	/**
	 * Browse finished: show the image at the path now in the text field.
	 */
	private void conn32(ActionEvent arg1) {
		try {
			getTestImage().setImagePath(getTFImagePath().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Label getMarginsLabel() {
		if(ivjMarginsLabel == null) {
			try {
				ivjMarginsLabel = new Label();
				ivjMarginsLabel.setName("MarginsLabel");
				// Style 1 is Font.BOLD, and alignment 1 is Label.CENTER.
				ivjMarginsLabel.setFont(new Font("Dialog",1,14));
				ivjMarginsLabel.setAlignment(1);
				ivjMarginsLabel.setText("Margins");
				ivjMarginsLabel.setBounds(180,60,124,20);
				ivjMarginsLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginsLabel;
	}
	/**
	 * Browse finished: store the path now in the text field, even when the dialog was cancelled
	 * and the text is unchanged.
	 */
	private void conn36(ActionEvent arg1) {
		try {
			getRPage().setImagePath(getTFImagePath().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Scrollbar getgreenBar() {
		if(ivjgreenBar == null) {
			try {
				ivjgreenBar = new Scrollbar();
				ivjgreenBar.setName("greenBar");
				ivjgreenBar.setMaximum(265);
				ivjgreenBar.setBounds(51,86,208,14);
				ivjgreenBar.setOrientation(Scrollbar.HORIZONTAL);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgreenBar;
	}
	/**
	 * Reverse of updateMeasure: reads the field as a number in the selected unit and stores it,
	 * rounded to whole pixels, on the matching margin. At 72 pixels per inch, 10 in "mm." gives
	 * 10 * 72 / 25.4 = 28.35, which becomes 28, and 2.5 in "inches" gives 180. Text that is not a
	 * number throws before any setter runs, so the stored margin keeps its old value and
	 * handleException beeps.
	 */
	private void updateMargins(TextField workfield, String s) {
		// An empty field counts as 0 rather than throwing, so clearing a margin field sets that
		// margin to 0.
		float f = workfield.getText().length() == 0 ? 0 : Float.parseFloat(workfield.getText());
		int i = Math.round(f);
		if (s.equalsIgnoreCase("mm.")) {
			// Rounding gives back the pixels that updateMeasure showed in mm.
			i = Math.round(f*getResolution()/25.4F);
		}
		else if (s.equalsIgnoreCase("inches")) {
			i = Math.round(f*getResolution());
		}
		// Compares identity against the four lazily created margin fields to pick the margin to
		// set.
		if (workfield == getLABottom())
			getRPage().setBottomMargin(i);
		else if (workfield == getLATop())
			getRPage().setTopMargin(i);
		else if (workfield == getLALeft())
			getRPage().setLeftMargin(i);
		else if (workfield == getLARight())
			getRPage().setRightMargin(i);
	}
	private TextField getTFFooter() {
		if(ivjTFFooter == null) {
			try {
				ivjTFFooter = new TextField();
				ivjTFFooter.setName("TFFooter");
				ivjTFFooter.setBackground(new Color(255,255,202));
				ivjTFFooter.setBounds(120,283,367,27);
				ivjTFFooter.setText("Page $p of $t");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTFFooter;
	}
	private void conn4(AdjustmentEvent arg1) {
		try {
			getblueL().setText(String.valueOf(getblueBar().getValue()));
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Holds the section choice, RGB bars, their number labels, the sample, the font controls, the
	 * header and footer text fields and the alignment choice, each placed absolutely because the
	 * layout is null.
	 */
	private Panel getPanelFontsColor() {
		if(ivjPanelFontsColor == null) {
			try {
				ivjPanelFontsColor = new Panel();
				ivjPanelFontsColor.setName("PanelFontsColor");
				ivjPanelFontsColor.setLayout(null);
				ivjPanelFontsColor.add(getblueBar(),getblueBar().getName());
				ivjPanelFontsColor.add(getgreenBar(),getgreenBar().getName());
				ivjPanelFontsColor.add(getredBar(),getredBar().getName());
				ivjPanelFontsColor.add(getCFSample(),getCFSample().getName());
				ivjPanelFontsColor.add(getLAB(),getLAB().getName());
				ivjPanelFontsColor.add(getLAG(),getLAG().getName());
				ivjPanelFontsColor.add(getLAR(),getLAR().getName());
				ivjPanelFontsColor.add(getSectionLabel(),getSectionLabel().getName());
				ivjPanelFontsColor.add(getCHSection(),getCHSection().getName());
				ivjPanelFontsColor.add(getredL(),getredL().getName());
				ivjPanelFontsColor.add(getgreenL(),getgreenL().getName());
				ivjPanelFontsColor.add(getblueL(),getblueL().getName());
				ivjPanelFontsColor.add(getCHFFont(),getCHFFont().getName());
				ivjPanelFontsColor.add(getFontLabel(),getFontLabel().getName());
				ivjPanelFontsColor.add(getStyleLabel(),getStyleLabel().getName());
				ivjPanelFontsColor.add(getCHFStyle(),getCHFStyle().getName());
				ivjPanelFontsColor.add(getSizeLabel(),getSizeLabel().getName());
				ivjPanelFontsColor.add(getCHFSize(),getCHFSize().getName());
				ivjPanelFontsColor.add(getHeaderText(),getHeaderText().getName());
				ivjPanelFontsColor.add(getTFHeader(),getTFHeader().getName());
				ivjPanelFontsColor.add(getFootertext(),getFootertext().getName());
				ivjPanelFontsColor.add(getTFFooter(),getTFFooter().getName());
				ivjPanelFontsColor.add(getAlignmentLabel(),getAlignmentLabel().getName());
				ivjPanelFontsColor.add(getCHAlign(),getCHAlign().getName());
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanelFontsColor;
	}
	private Label getLAR() {
		if(ivjLAR == null) {
			try {
				ivjLAR = new Label();
				ivjLAR.setName("LAR");
				ivjLAR.setAlignment(1);
				ivjLAR.setText("R");
				ivjLAR.setBounds(17,53,19,24);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLAR;
	}
	private Label getLAB() {
		if(ivjLAB == null) {
			try {
				ivjLAB = new Label();
				ivjLAB.setName("LAB");
				ivjLAB.setAlignment(1);
				ivjLAB.setText("B");
				ivjLAB.setBounds(17,109,19,24);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLAB;
	}
	/**
	 * Left margin edited: reparse the field in the current unit and store it as pixels.
	 */
	private void conn42(TextEvent arg1) {
		try {
			updateMargins(getLALeft(),getCHMesUnits().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Right margin edited: reparse the field in the current unit and store it as pixels.
	 */
	private void conn45(TextEvent arg1) {
		try {
			updateMargins(getLARight(),getCHMesUnits().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * The font, style, size and alignment choices all rewrite the selected section. The section
	 * choice loads the new section instead. The layout and unit choices have their own handlers.
	 */
	public void itemStateChanged(ItemEvent arg1) {
		if (arg1.getSource() == getCHFFont())
			conn16(arg1);
		if (arg1.getSource() == getCHFStyle())
			conn18(arg1);
		if (arg1.getSource() == getCHFSize())
			conn20(arg1);
		if (arg1.getSource() == getCHSection())
			conn22(arg1);
		if (arg1.getSource() == getCHImageLayout())
			conn38(arg1);
		if (arg1.getSource() == getCHAlign())
			conn40(arg1);
		if (arg1.getSource() == getCHMesUnits())
			conn54(arg1);
	}
	private Label getLAG() {
		if(ivjLAG == null) {
			try {
				ivjLAG = new Label();
				ivjLAG.setName("LAG");
				ivjLAG.setAlignment(1);
				ivjLAG.setText("G");
				ivjLAG.setBounds(17,81,19,24);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLAG;
	}
	/**
	 * Keeps the red number label equal to the bar.
	 */
	private void conn0(AdjustmentEvent arg1) {
		try {
			getredL().setText(String.valueOf(getredBar().getValue()));
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * FileDialog is modal, so show returns only after the user picks a file or cancels. The steps
	 * that follow therefore see the final choice.
	 */
	private void conn26(ActionEvent arg1) {
		try {
			getImageFileDialog().show();
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Releases the dialog once it has closed. conn28 still reads its chosen directory and file
	 * afterwards.
	 */
	private void conn27(ActionEvent arg1) {
		try {
			getImageFileDialog().dispose();
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Copies the selection into the path field. A cancelled dialog yields a null file, and
	 * nameFill then leaves the field as it was.
	 */
	private void conn28(ActionEvent arg1) {
		try {
			nameFill(getImageFileDialog().getDirectory(),getImageFileDialog().getFile(),getTFImagePath());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Header text edited: store it in the PageSettings.
	 */
	private void conn6(TextEvent arg1) {
		try {
			getRPage().setHeaderText(getTFHeader().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Label getStyleLabel() {
		if(ivjStyleLabel == null) {
			try {
				ivjStyleLabel = new Label();
				ivjStyleLabel.setName("StyleLabel");
				ivjStyleLabel.setFont(new Font("Dialog",0,12));
				ivjStyleLabel.setText("Style:");
				ivjStyleLabel.setBounds(17,181,43,22);
				ivjStyleLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStyleLabel;
	}
	/**
	 * Lazily creates a default PageSettings the first time any handler needs one, unless
	 * setPSettings has supplied it.
	 */
	private PageSettings getRPage() {
		if (ivjRPage == null) {
			try {
				ivjRPage = new PageSettings();
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRPage;
	}
	private Label getLayoutLabel() {
		if(ivjLayoutLabel == null) {
			try {
				ivjLayoutLabel = new Label();
				ivjLayoutLabel.setName("LayoutLabel");
				ivjLayoutLabel.setFont(new Font("Dialog",0,12));
				ivjLayoutLabel.setText("Layout");
				ivjLayoutLabel.setBounds(319,50,54,25);
				ivjLayoutLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLayoutLabel;
	}
	/**
	 * Builds the full panel; see initialize for the order of steps.
	 */
	public PageSetup() {
		super();
		initialize();
	}
	private Panel getPanelImages() {
		if(ivjPanelImages == null) {
			try {
				ivjPanelImages = new Panel();
				ivjPanelImages.setName("PanelImages");
				ivjPanelImages.setLayout(null);
				ivjPanelImages.add(getLayoutLabel(),getLayoutLabel().getName());
				ivjPanelImages.add(getCHImageLayout(),getCHImageLayout().getName());
				ivjPanelImages.add(getBackgroundImageLabel(),getBackgroundImageLabel().getName());
				ivjPanelImages.add(getBrowseImageButton(),getBrowseImageButton().getName());
				ivjPanelImages.add(getTFImagePath(),getTFImagePath().getName());
				ivjPanelImages.add(getTestImage(),getTestImage().getName());
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanelImages;
	}
	private Choice getCHMesUnits() {
		if(ivjCHMesUnits == null) {
			try {
				ivjCHMesUnits = new Choice();
				ivjCHMesUnits.setName("CHMesUnits");
				ivjCHMesUnits.setBackground(new Color(255,255,202));
				ivjCHMesUnits.setBounds(260,98,80,22);
				ivjCHMesUnits.addItem("inches");
				ivjCHMesUnits.addItem("mm.");
				ivjCHMesUnits.addItem("pixels");
				ivjCHMesUnits.select("pixels");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHMesUnits;
	}
	private void conn48(TextEvent arg1) {
		try {
			updateMargins(getLATop(),getCHMesUnits().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Label getblueL() {
		if(ivjblueL == null) {
			try {
				ivjblueL = new Label();
				ivjblueL.setName("blueL");
				ivjblueL.setAlignment(2);
				ivjblueL.setText("0");
				ivjblueL.setBounds(272,111,46,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjblueL;
	}
	private void conn40(ItemEvent arg1) {
		try {
			updatePageSettings(getCHSection().getSelectedItem());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * The order matters: the tab splitter builds every control, initConnections then attaches
	 * listeners to them, and sectionChanged fills the controls from section 0.
	 */
	private void initialize() {
		setName("PageSetup");
		setName("PageSetup");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setSize(513,403);
		add("Center",getTSPageLayout());
		initConnections();
		// Loads "Header - Background" from the PageSettings, which getRPage creates on this first
		// use.
		sectionChanged(getCHSection().getSelectedItem());
		// Sets 72 pixels per inch, which updateMeasure and updateMargins use for margin
		// conversion.
		setResolution(72);
		getRPage();
	}
	private Label getFootertext() {
		if(ivjFootertext == null) {
			try {
				ivjFootertext = new Label();
				ivjFootertext.setName("Footertext");
				ivjFootertext.setFont(new Font("Dialog",0,12));
				ivjFootertext.setText("Footer text:");
				ivjFootertext.setBounds(17,286,86,21);
				ivjFootertext.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFootertext;
	}
	/**
	Starts the application.
	@param args an array of command-line arguments
	*/
	public static void main(String args[]) {
		// Shows the panel in a frame for standalone use.
		try {
			Frame frame;
			try {
				// Loads the named class reflectively as the frame. Any failure, such as the class
				// being absent or not a Frame, falls back to a plain Frame.
				Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
				frame = (Frame)aFrameClass.newInstance();
			} catch (Throwable ivjExc) {
				frame = new Frame();
			}
			Component aPanelClass = new PageSetup();
			frame.add("Center", aPanelClass);
			// Sizes the frame to the panel, which initialize set to 513 by 403.
			frame.setSize(aPanelClass.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
		}
	}
	/**
	 * Image layout changed: store its index (Centered 0, Maximized 1, Tiled 2) as the image
	 * alignment.
	 */
	private void conn38(ItemEvent arg1) {
		try {
			getRPage().setImageAlign(getCHImageLayout().getSelectedIndex());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Every failure caught by the getters and handlers ends here and is signalled with a beep; a
	 * getter that failed returns null.
	 */
	private void handleException(Throwable exception) {
		java.awt.Toolkit.getDefaultToolkit().beep();
	}
	/**
	 * Edited by hand or filled by the browse button. Each change is shown in the preview and
	 * stored through textValueChanged.
	 */
	private TextField getTFImagePath() {
		if(ivjTFImagePath == null) {
			try {
				ivjTFImagePath = new TextField();
				ivjTFImagePath.setName("TFImagePath");
				ivjTFImagePath.setBackground(new Color(255,255,202));
				ivjTFImagePath.setBounds(114,48,195,28);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTFImagePath;
	}
	/**
	 * Image path edited: show it in the preview canvas.
	 */
	private void conn24(TextEvent arg1) {
		try {
			getTestImage().setImagePath(getTFImagePath().getText());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * updatePageSettings compares these item texts case-insensitively with "plain", "bold" and
	 * "italic", and sectionChanged and setPSettings select them by exact text. Renaming an item
	 * would break both directions.
	 */
	private Choice getCHFStyle() {
		if(ivjCHFStyle == null) {
			try {
				ivjCHFStyle = new Choice();
				ivjCHFStyle.setName("CHFStyle");
				ivjCHFStyle.setBackground(new Color(255,255,202));
				ivjCHFStyle.setBounds(74,181,105,22);
				ivjCHFStyle.removeAll();
				ivjCHFStyle.addItem("Plain");
				ivjCHFStyle.addItem("Bold");
				ivjCHFStyle.addItem("Italic");
				ivjCHFStyle.select(0);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHFStyle;
	}
	private Label getBackgroundImageLabel() {
		if(ivjBackgroundImageLabel == null) {
			try {
				ivjBackgroundImageLabel = new Label();
				ivjBackgroundImageLabel.setName("BackgroundImageLabel");
				ivjBackgroundImageLabel.setFont(new Font("Dialog",0,14));
				ivjBackgroundImageLabel.setText("Background Image");
				ivjBackgroundImageLabel.setBounds(12,12,170,28);
				ivjBackgroundImageLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBackgroundImageLabel;
	}
	private Scrollbar getblueBar() {
		if(ivjblueBar == null) {
			try {
				ivjblueBar = new Scrollbar();
				ivjblueBar.setName("blueBar");
				ivjblueBar.setMaximum(265);
				ivjblueBar.setBounds(51,114,208,14);
				ivjblueBar.setOrientation(Scrollbar.HORIZONTAL);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjblueBar;
	}
	private Label getRightMarginLabel() {
		if(ivjRightMarginLabel == null) {
			try {
				ivjRightMarginLabel = new Label();
				ivjRightMarginLabel.setName("RightMarginLabel");
				ivjRightMarginLabel.setText("From right:");
				ivjRightMarginLabel.setBounds(149,164,99,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRightMarginLabel;
	}
	private Label getTopMarginLabel() {
		if(ivjTopMarginLabel == null) {
			try {
				ivjTopMarginLabel = new Label();
				ivjTopMarginLabel.setName("TopMarginLabel");
				ivjTopMarginLabel.setText("From top:");
				ivjTopMarginLabel.setBounds(149,196,99,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopMarginLabel;
	}
	public void propertyChange(PropertyChangeEvent evt) {
	}
	private Label getredL() {
		if(ivjredL == null) {
			try {
				ivjredL = new Label();
				ivjredL.setName("redL");
				ivjredL.setAlignment(2);
				ivjredL.setText("0");
				ivjredL.setBounds(273,55,45,21);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjredL;
	}
	private Label getSizeLabel() {
		if(ivjSizeLabel == null) {
			try {
				ivjSizeLabel = new Label();
				ivjSizeLabel.setName("SizeLabel");
				ivjSizeLabel.setFont(new Font("Dialog",0,12));
				ivjSizeLabel.setText("Size:");
				ivjSizeLabel.setBounds(192,181,38,22);
				ivjSizeLabel.setForeground(Color.blue);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSizeLabel;
	}
	private TextField getTFHeader() {
		if(ivjTFHeader == null) {
			try {
				ivjTFHeader = new TextField();
				ivjTFHeader.setName("TFHeader");
				ivjTFHeader.setBackground(new Color(255,255,202));
				ivjTFHeader.setBounds(120,248,367,27);
				ivjTFHeader.setText("$d");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTFHeader;
	}
	/**
	 * updatePageSettings and sectionChanged match these six texts case-insensitively, so an item
	 * renamed here would match no branch. Index 0 is the section that setPSettings and initialize
	 * load first.
	 */
	private Choice getCHSection() {
		if(ivjCHSection == null) {
			try {
				ivjCHSection = new Choice();
				ivjCHSection.setName("CHSection");
				ivjCHSection.setBackground(new Color(255,255,202));
				ivjCHSection.setBounds(80,16,238,25);
				ivjCHSection.removeAll();
				ivjCHSection.addItem("Header - Background");
				ivjCHSection.addItem("Header - Foreground");
				ivjCHSection.addItem("Footer - Background");
				ivjCHSection.addItem("Footer - Foreground");
				ivjCHSection.addItem("Page - Background");
				ivjCHSection.addItem("Page - Foreground");
				ivjCHSection.select(0);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCHSection;
	}
}
