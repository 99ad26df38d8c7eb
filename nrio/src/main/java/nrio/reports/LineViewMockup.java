package nrio.reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeSupport;

// Interactive graphic representation of a report.
public class LineViewMockup extends java.awt.Canvas
{
    /**
     * Every property setter reports through this. PropertyChangeSupport sends no event when the
     * old and new values are equal and non-null.
     */
    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport (this);
    Color fieldHeaderColor = null; // Use 'getHeaderColor' to access.
    Color fieldRecordsColor = null; // Use 'getRecordsColor' to access.
    Color fieldHeaderFill = null; // Use 'getHeaderFill' to access.
    Color fieldRecordsFill = null; // Use 'getRecordsFill' to access.
    Color fieldHorRecordsLinesColor = null; // Use 'getHorRecordsLinesColor' to access.
    Color fieldVerRecordsLinesColor = null; // Use 'getVerRecordsLinesColor' to access.
    Color fieldHorHeaderLinesColor = null; // Use 'getHorHeaderLinesColor' to access.
    Color fieldVerHeaderLinesColor = null; // Use 'getVerHeaderLinesColor' to access.
    Font fieldHeaderFont = null; // Use 'getHeaderFont' to access.
    Font fieldRecordsFont = null; // Use 'getRecordsFont' to access.

    boolean fieldHeaderColorInvisible = false; // Use 'getHeaderColorInvisible' to access.
    boolean fieldHeaderFillInvisible = false; // Use 'getHeaderFillInvisible' to access.
    boolean fieldHorHeaderLinesColorInvisible = false; // Use 'getHorHeaderLinesColorInvisible' to access.
    boolean fieldVerHeaderLinesColorInvisible = false; // Use 'getVerHeaderLinesColorInvisible' to access.
    boolean fieldRecordsFillInvisible = false; // Use 'getRecordsFillInvisible' to access.
    boolean fieldRecordsColorInvisible = false; // Use 'getRecordsColorInvisible' to access.
    boolean fieldHorRecordsLinesColorInvisible = false; // Use 'getHorRecordsLinesColorInvisible' to access.
    boolean fieldVerRecordsLinesColorInvisible = false; // Use 'getVerRecordsLinesColorInvisible' to access.

    /**
     * fNames[0] holds the field count as text and fNames[1..n] the names. bVisible, fLength and
     * fAlign use the same 1-based field indexes.
     */
    private String fNames []; // Use 'setFieldName' to set
    private boolean bVisible []; // Use 'setFieldVisible' to set
    /**
     * fLength[0] holds the field count as an int. Entries 1..n are the most characters shown for
     * each field.
     */
    private int fLength []; // Use 'setFieldLength' to set
    /**
     * Per-field alignment: 0 left, 1 right, anything else centred.
     */
    private int fAlign []; // Use 'setFieldAlignment' to set
    /**
     * Indexed [field][record]. rValues[0][1] holds the record count as text, and records start at
     * index 1.
     */
    private String rValues[][] = null; // Use 'setRecordValue' to set
    
    /**
     * Field names in display order, indexed from 0 and matched against fNames ignoring case.
     */
    String fieldFieldArrangement[] = null; // Use 'getFieldArrangement' to access.
    /**
     * Page height in pixels. 0 makes drawLineModeReport draw nothing.
     */
    int fieldPageLength = 0; // Use 'getPageLength' to access.
    int fieldXOffset = 0; // Use 'getXOffset' to access.
    int fieldYOffset = 0; // Use 'getYOffset' to access.
    /**
     * Horizontal limit in pixels. Columns past it are not drawn, and right or centred alignment is
     * measured against it.
     */
    private int maxReportWidth = 10000;
    Graphics fieldGraphicContext = null; // Use 'getGraphicContext' to access.

  public LineViewMockup()
  {
    super();
    initialize();
  }
////////////////////////////////////////////////////////////////////////////////////////////////
    // This procedure draws a single page of the report.
    // NOTE: iPage starts from 1.
  public synchronized void drawLineModeReport(int iPage, int iAlign)
  {
    // The graphic context must be set with setGraphicContext before this call. Fonts are measured
    // on it and drawing happens on it.
    Graphics g = getGraphicContext();
    int iPosFieldNo = 0;
    int iLinesPerPage = 0;
    int iCount = 0;
    int iOffsetEst = 0;
    int iWidth, iOffset, iHeight;
    // The 5-pixel margin puts the first column's left line, drawn 5 pixels left of its text,
    // exactly at getXOffset().
    iOffset= getXOffset() + 5;
    iHeight = getYOffset() + 1;

    // A page length of zero means pagination was never set, so nothing is drawn.
    if (getPageLength() == 0) return;

    // from here onwards, pages count starts from 1
    if (rValues == null) return;
    
    // rValues[0][1] holds the record count as text, and a count of "0" draws nothing. Record
    // values sit at rValues[field][1..count], with field indexes as in fNames.
    if ("0".equals(rValues[0][1]))
        return;
    
    // Names are in display order. Names that match no field are skipped below.
    String[] jkeys = getFieldArrangement();
    if (jkeys == null)
        return;
                                        
    // iCount is the first record shown on this page and iLinesPerPage the last, both inclusive and
    // counted from 1; every per-record loop below runs from iCount to iLinesPerPage.
    iCount = recordNumFromPageNum(iPage, getPageLength());
    // Every page but the last ends one record before the next page starts; the last page ends at
    // the total in rValues[0][1]. Example: with 10 records per page and 25 records, page 3 covers
    // records 21 to 25.
    if (iPage < getNumberOfPages(getPageLength()))
        iLinesPerPage = recordNumFromPageNum(iPage+1, getPageLength()) - 1;
    else
        iLinesPerPage = stringToInt(rValues[0][1]);
    
    // This is the preliminary scanning that calculates the space needed
    // by every column, it also calculates the total size of all columns,
    // there's a fail safe check for the maximum report width.

    FontMetrics fontHeader = g.getFontMetrics(getHeaderFont());
    FontMetrics fontRecords = g.getFontMetrics(getRecordsFont());
    int header_iHeight = fontHeader.getHeight();
    int header_iAscent = fontHeader.getMaxAscent();
    int recs_iHeight = fontRecords.getHeight();
    int recs_iAscent = fontRecords.getMaxAscent();

    for(int ipos = 0; ipos < jkeys.length; ipos++)
    {
        iPosFieldNo = -1;
        // Fields are looked up by name, ignoring case, over fNames[1..n], where fNames[0] holds n
        // as text. When names are duplicated, the last match wins.
        for(int i = 1; i <= stringToInt(fNames[0]); i++)
        {
            if (fNames[i].equalsIgnoreCase(jkeys[ipos]))
            {
                iPosFieldNo = i;
            }
        }
    
        if (iPosFieldNo == -1)
            // discard this column's name, it's not valid
            continue;
        
        // Columns marked not visible take no space and are not drawn.
        if (bVisible[iPosFieldNo] == false)
            continue;
            
        // A column is never narrower than its header name, which is measured in the header font.
        iWidth = fontHeader.stringWidth(fNames[iPosFieldNo]);                
        for (int i = iCount; i <= iLinesPerPage; i++)
        {
            // Trimming writes back into the array passed to setRecordValue, so the caller's values
            // change. Every value in the page range must be non-null.
            rValues[iPosFieldNo][i] = rValues[iPosFieldNo][i].trim();
            String Element = new String(rValues[iPosFieldNo][i]);
            
            // This is preliminary checking: we have to take care of truncated fields...
            if (Element.length() > fLength[iPosFieldNo]) 
                Element = Element.substring(0,fLength[iPosFieldNo]);
            
            if (fontRecords.stringWidth(Element) > iWidth)
                iWidth = fontRecords.stringWidth(Element);
        }
          
        // Check for max length reached
        if (iOffsetEst + iWidth + 10 <= maxReportWidth)
        {
            // This first pass only measures. A column that would push the total past
            // maxReportWidth is left out of the estimate, and the estimate is what the alignment
            // below works from.
            iOffsetEst += iWidth + 10;
        }
    }

    // iAlign 1 keeps the left edge, 0 pushes the block to the right and 2 centres it, both against
    // maxReportWidth; any other value behaves like 1. Example: with maxReportWidth 600 and 400
    // pixels of columns, right alignment shifts by 199 and centring by 99. With the default width
    // of 10000 the block lands far to the right unless setMaxHorEnc is called first.
    if (iAlign == 1)
        iOffset += 0;
    else if (iAlign == 0)
        iOffset = iOffset + maxReportWidth - iOffsetEst - 1;
    else if (iAlign == 2)
        iOffset = iOffset + (maxReportWidth - iOffsetEst - 1)/2;
    
    // The running total is rebuilt column by column in the drawing pass, so while a column is
    // drawn iOffsetEst already includes that column.
    iOffsetEst = 0;
    // This is the true drawing function.
    for(int ipos = 0; ipos < jkeys.length; ipos++)
    {
        iPosFieldNo = -1;
        for(int i = 1; i <= stringToInt(fNames[0]); i++)
        {
            if (fNames[i].equalsIgnoreCase(jkeys[ipos]))
            {
                iPosFieldNo = i;
            }
        }
    
        if (iPosFieldNo == -1)
            // discard this column's name, it's not valid
            continue;
            
        if (bVisible[iPosFieldNo] == false)
            continue;
                    
        // Widths are recomputed with the same truncation and font rules as the first pass.
        iWidth = fontHeader.stringWidth(fNames[iPosFieldNo]);                
        for (int i = iCount; i <= iLinesPerPage; i++)
        {
            rValues[iPosFieldNo][i] = rValues[iPosFieldNo][i].trim();
            String Element = new String(rValues[iPosFieldNo][i]);

            // This is preliminary checking: we have to take care of truncated fields...
            if (Element.length() > fLength[iPosFieldNo])
                Element = Element.substring(0,fLength[iPosFieldNo]);

            if (fontRecords.stringWidth(Element) > iWidth)
                iWidth = fontRecords.stringWidth(Element);
        }
        
        // Check for max length reached
        iOffsetEst += iWidth + 10;
        // Once the running total passes maxReportWidth, this column and every later one is
        // skipped, because the total only grows.
        if (iOffsetEst > maxReportWidth)
            continue;
        
        // The first time we draw the header of every column.
            if (getHeaderFillInvisible() == false)
            {
                g.setColor(getHeaderFill());
                // The column's left edge is iOffset + iOffsetEst - (iWidth+10), because iOffsetEst
                // already counts this column. Each box runs from 5 pixels left of the text to 5
                // pixels right of iWidth, and the fill starts one pixel right of the left line.
                g.fillRect(iOffset-4 + iOffsetEst - (iWidth+10), iHeight, iWidth+10, header_iHeight+10+1);
            }
            if (getHeaderColorInvisible() == false)
            {
                g.setColor(getHeaderColor());
                g.setFont(getHeaderFont());
                // The baseline sits 5 pixels below the top line plus the header ascent, inside a
                // header box that is the font height plus 10.
                g.drawString(fNames[iPosFieldNo], iOffset + iOffsetEst - (iWidth+10), iHeight+5+header_iAscent);
            }
        
            if (getHorHeaderLinesColorInvisible() == false)
            {
                g.setColor(getHorHeaderLinesColor());
                // Top of header line...
                g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight, iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight);
                // Bottom of header line...
                g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight+10+header_iHeight, iOffset+5 + iOffsetEst - (iWidth+10) + iWidth, iHeight + 10 + header_iHeight);
            }
        
            if (getVerHeaderLinesColorInvisible() == false)
            {
                g.setColor(getVerHeaderLinesColor());
                g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight, iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight);
                g.drawLine(iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight, iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight);
            }
            
            for (int i = iCount; i <= iLinesPerPage; i++)
            {
                String Element = new String(rValues[iPosFieldNo][i].trim());
                int iAlignment = 0;
        
                // This is preliminary checking: truncated fields...
                if (Element.length() > fLength[iPosFieldNo]) 
                    Element = Element.substring(0, fLength[iPosFieldNo]);
                
                if (getRecordsFillInvisible() == false)
                {
                    g.setColor(getRecordsFill());
                    // Row k of the page (k = i - iCount, from 0) occupies a band of recs_iHeight +
                    // 10 pixels, starting at the header's bottom line. The fill starts one pixel
                    // below that line.
                    g.fillRect(iOffset-4 + iOffsetEst - (iWidth+10), iHeight+10+1+header_iHeight + (10+recs_iHeight)*(i-iCount), iWidth+10, 10+recs_iHeight);
                }
                if (getRecordsColorInvisible() == false)
                {
                    g.setColor(getRecordsColor());
                    g.setFont(getRecordsFont());
                    // Per-field alignment within the column: 0 is left, 1 is right, and any other
                    // value is centred on the leftover width.
                    if (fAlign[iPosFieldNo] == 0)
                        // left aligned...
                        iAlignment = 0;
                    else if (fAlign[iPosFieldNo] == 1)
                        // right aligned...
                        iAlignment = iWidth - fontRecords.stringWidth(Element);
                    else iAlignment = (iWidth - fontRecords.stringWidth(Element))/2;
                    // The baseline is 5 pixels into the row band plus the records ascent, matching
                    // the header layout.
                    g.drawString(Element, iOffset + iOffsetEst - (iWidth+10) + iAlignment, iHeight+10 + header_iHeight + 5 + (10+recs_iHeight)*(i-iCount) + recs_iAscent);
                }

                if (getHorRecordsLinesColorInvisible() == false)
                {   
                    g.setColor(getHorRecordsLinesColor());
                    // Each row draws both its top and its bottom line, so the line between two
                    // rows is drawn twice.
                    g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i-iCount), iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i-iCount));
                    g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount), iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount));
                }
            
                if (getVerRecordsLinesColorInvisible() == false)
                {
                    g.setColor(getVerRecordsLinesColor());
                    g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i-iCount), iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount));
                    g.drawLine(iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i-iCount), iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount));
                    // The last row closes the grid with a bottom line in the vertical-lines
                    // colour. This means the box is closed even when horizontal record lines are
                    // invisible.
                    if (i == iLinesPerPage)
                        g.drawLine(iOffset-5 + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount), iOffset+5 + iWidth + iOffsetEst - (iWidth+10), iHeight + 10 + header_iHeight + (10+recs_iHeight)*(i+1-iCount));
                }
            }
    }
  }

  /**
   * Method to support listener events.
   * @param property java.lang.String
   * @param oldValue java.lang.Object
   * @param newValue java.lang.Object
   */
  public void firePropertyChange(java.lang.String property, java.lang.Object oldValue, java.lang.Object newValue) {
    propertyChange.firePropertyChange(property, oldValue, newValue);
  }
  /**
   * Set the horHeaderLinesColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setHorHeaderLinesColor(Color newValue) 
  {
    Color oldValue = fieldHorHeaderLinesColor;
    fieldHorHeaderLinesColor = newValue;
    firePropertyChange("horHeaderLinesColor", oldValue, newValue);
  }
  public void setRecordValue(String[][] inp)
  {
    // Kept by reference. Both report methods trim values inside this array.
    rValues = inp;
  }
  public void setMaxHorEnc(int iEnc)
  {
    // Sets maxReportWidth in pixels. Call it with the page width before right or centred drawing.
    this.maxReportWidth = iEnc;
  }
  /**
   * Set the recordsColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setRecordsColor(Color newValue) 
  {
    Color oldValue = fieldRecordsColor;
    fieldRecordsColor = newValue;
    firePropertyChange("recordsColor", oldValue, newValue);
  }
  /**
   * Set the headerColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setHeaderColor(Color newValue) 
  {
    Color oldValue = fieldHeaderColor;
    fieldHeaderColor = newValue;
    firePropertyChange("headerColor", oldValue, newValue);
  }
  public void setFieldVisible(boolean vs[])
  {
    // Indexed 1..n like fNames; slot 0 is not read.
    this.bVisible = vs;
  }
  /**
   * Updates the full mockup; to be called when some "visual" property (Color,
   * Font, etc.) of the mockup is changed.
   */
  public void updateMockup()
  {
    // We first need a Graphics object, of course!
    Graphics g = getGraphics();
  
    // We also need a dummy text with which testing the font and colors of
    // the header and of the records...
    String headerText = new String("Field Header");
    String recordText = new String("Record value");

    // In order to have a bit of a margin...
    int xPos = 10;
    int yPos = 10;

    // Now this is where the fun begins: we want to calculate how much
    // space to give to our field: the greatest possible between header
    // and values...
    FontMetrics headerFM = g.getFontMetrics(getHeaderFont());
    FontMetrics recordsFM = g.getFontMetrics(getRecordsFont());
    int iWidth;

    // The sample column takes the wider of the two sample texts, so the preview grows with either
    // font.
    if (headerFM.stringWidth(headerText) > recordsFM.stringWidth(recordText))
        iWidth = headerFM.stringWidth(headerText);
    else
        iWidth = recordsFM.stringWidth(recordText);

    int header_iHeight = headerFM.getHeight();
    int header_iAscent = headerFM.getMaxAscent();
    int recs_iHeight = recordsFM.getHeight();
    int recs_iAscent = recordsFM.getMaxAscent();

    // First we start by filling the background rectangles for the header and
    // for the records part, if not "invisible"...
    if (getHeaderFillInvisible() == false)
    {
        g.setColor(getHeaderFill());
        // The preview uses the same geometry as drawLineModeReport: a box 10 pixels wider than the
        // text and 10 pixels taller than the header font, filled from one pixel right of the left
        // line.
        g.fillRect(xPos-4, yPos, iWidth+10, header_iHeight+10);
    }
    if (getRecordsFillInvisible() == false)
    {
        g.setColor(getRecordsFill());
        // The fill covers two sample record rows, each recs_iHeight + 10 pixels high.
        g.fillRect(xPos-4, yPos+10+header_iHeight, iWidth+10,
                (10+recs_iHeight)*2);
    }
    // Then we draw the texts, if not invisible...
    if (getHeaderColorInvisible() == false)
    {
        g.setColor(getHeaderColor());
        g.setFont(getHeaderFont());
        g.drawString(headerText, xPos, yPos+5+header_iAscent);
    }
    if (getRecordsColorInvisible() == false)
    {
        g.setColor(getRecordsColor());
        g.setFont(getRecordsFont());
        g.drawString(recordText, yPos, yPos+15+header_iHeight+recs_iAscent);
        g.drawString(recordText, xPos, yPos+25+header_iHeight+recs_iHeight+
            recs_iAscent);
    }
    // Then we create the lines around the header and the records...
        
    if (getHorHeaderLinesColorInvisible() == false)
    {
        g.setColor(getHorHeaderLinesColor());
        // Top of header line...
        g.drawLine(xPos-5, yPos, xPos+5+iWidth, yPos);
        // Bottom of header line...
        g.drawLine(xPos-5, yPos+10+header_iHeight, xPos+5+iWidth,
            yPos+10+header_iHeight);
    }
        
    if (getVerHeaderLinesColorInvisible() == false)
    {
        g.setColor(getVerHeaderLinesColor());
        g.drawLine(xPos-5, yPos, xPos-5, yPos + 10 + header_iHeight);
        g.drawLine(xPos+5+iWidth, yPos, xPos+5+iWidth, yPos + 10 + header_iHeight);
    }
        
    if (getHorRecordsLinesColorInvisible() == false)
    {
        g.setColor(getHorRecordsLinesColor());
        // first record:
        g.drawLine(xPos-5, yPos+10+header_iHeight, xPos+5+iWidth,
            yPos+10+header_iHeight);
        // Separator between the two sample rows.
        g.drawLine(xPos-5, yPos+20+header_iHeight +recs_iHeight,
            xPos+5+iWidth, yPos+20+header_iHeight +recs_iHeight);

        // last record:
        g.drawLine(xPos-5, yPos+10+header_iHeight +(10+recs_iHeight)*2,
            xPos+5+iWidth,yPos+10+header_iHeight +(10+recs_iHeight)*2);
    }
        
    if (getVerRecordsLinesColorInvisible() == false)
    {
        g.setColor(getVerRecordsLinesColor());
        g.drawLine(xPos-5, yPos+10+header_iHeight, xPos-5,
            yPos+10+header_iHeight +(10+recs_iHeight)*2);
        g.drawLine(xPos+5+iWidth, yPos+10+header_iHeight,
            xPos+5+iWidth, yPos+10+header_iHeight +(10+recs_iHeight)*2);
        // Cap it by drawing the bottom line...
        g.drawLine(xPos-5, yPos+10+header_iHeight +(10+recs_iHeight)*2,
            xPos+5+iWidth, yPos+10+header_iHeight +(10+recs_iHeight)*2);
    }
    g.dispose();
  }
  /**
   * Get the headerFont property for the headerFont property.
   * @return java.awt.Font
   * @see #setHeaderFont
   */
  public Font getHeaderFont()
  {
    // Creates a default on first access when none is set. If creation fails, the error is only
    // logged and null is returned.
    if (fieldHeaderFont == null) {
      try {
        fieldHeaderFont = new Font("", 0, 0);
      } catch (Throwable exception) {
        System.err.println("Exception creating headerFont property.");
      }
    }
    return fieldHeaderFont;
  }
    /**
   * Removes a property change listener.
   * @param listener java.beans.PropertyChangeListener
   */
  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyChange.removePropertyChangeListener(listener);
  }
  /**
   * Permanently changes mockup fonts.
   * @param target java.lang.String
   */
  public void changeMockupFonts(String target, String name, String style, String size)
  {
    int iStyle;

    // Any style other than plain or bold maps to 2, which is Font.ITALIC.
    if (style.equalsIgnoreCase("plain"))
        iStyle = 0;
    else if (style.equalsIgnoreCase("bold"))
        iStyle = 1;
    else
        iStyle = 2;

    // A target starting with "Header" changes the header font; any other target changes the
    // records font. A non-numeric size throws NumberFormatException, and an empty or null size
    // gives 0.
    if (target.startsWith("Header"))
        setHeaderFont(new Font(name, iStyle, stringToInt(size)));
    else
        setRecordsFont(new Font(name, iStyle, stringToInt(size)));
    repaint();
  }
  /**
   * Get the recordsFillInvisible property for the recordsFillInvisible property.
   * @return boolean
   * @see #setRecordsFillInvisible
   */
  public boolean getRecordsFillInvisible()
  {
    return fieldRecordsFillInvisible;
  }
  /**
   * Set the headerFillInvisible to a new value.
   * @param newValue boolean
   */
  public void setHeaderFillInvisible(boolean newValue) 
  {
    boolean oldValue = fieldHeaderFillInvisible;
    fieldHeaderFillInvisible = newValue;
    // Boxed values let PropertyChangeSupport skip the event when the flag does not change.
    firePropertyChange("headerFillInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Get the headerColorInvisible property for the headerColorInvisible property.
   * @return boolean
   * @see #setHeaderColorInvisible
   */
  public boolean getHeaderColorInvisible()
  {
    return fieldHeaderColorInvisible;
  }
  /**
   * Get the recordsColor property for the recordsColor property.
   * @return java.awt.Color
   * @see #setRecordsColor
   */
  public Color getRecordsColor()
  {
    // Defaults to black when unset, the same lazy pattern as the other colour getters.
    if (fieldRecordsColor == null) {
      try {
        fieldRecordsColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating recordsColor property.");
      }
    }
    return fieldRecordsColor;
  }
  /* This method collects all properties needed for save/load. */
  public LMProp getAllProperties() 
  {
    LMProp out = new LMProp();
  
    out.hBack = getHeaderFill();
    out.hFore = getHeaderColor();
    out.hVL = getVerHeaderLinesColor();
    out.hHL = getHorHeaderLinesColor();
    out.rBack = getRecordsFill();
    out.rFore = getRecordsColor();
    out.rVL = getVerRecordsLinesColor();
    out.rHL = getHorRecordsLinesColor();
    
    out.hBackInvisible = getHeaderFillInvisible();
    out.hForeInvisible = getHeaderColorInvisible();
    out.hVLInvisible = getVerHeaderLinesColorInvisible();
    out.hHLInvisible = getHorHeaderLinesColorInvisible();
    out.rBackInvisible = getRecordsFillInvisible();
    out.rForeInvisible = getRecordsColorInvisible();
    out.rVLInvisible = getVerRecordsLinesColorInvisible();
    out.rHLInvisible = getHorRecordsLinesColorInvisible();
    
    out.hFont = getHeaderFont();
    out.rFont = getRecordsFont();

    // dbName is always null here, so passing this object straight to setAllProperties clears the
    // field setup.
    out.dbName = null;
    out.sortIndex = null;
    out.bAscending = true;
    out.query = null;
    
    // fNames, fAlign and bVisible are shared by reference; only the lengths go into a new array.
    out.fNames = fNames;
    // When fLength is set, each entry is mirrored as text, so {3, 5, 8, 10} becomes {"3", "5",
    // "8", "10"}.
    if (fLength != null) {
    out.fLength = new String[fLength.length];

    // Field count and lengths get stored AS STRINGS in the LMProp object
    out.fLength[0] = String.valueOf(fLength[0]);
    for (int i = 1; i < fLength.length; i++)
      out.fLength[i] = String.valueOf(fLength[i]);
    }
    out.fAlignment = fAlign;
    out.fPrintable = bVisible;
    
    out.fArrangement = getFieldArrangement();

return out;
  }
  /**
   * Get the headerFillInvisible property for the headerFillInvisible property.
   * @return boolean
   * @see #setHeaderFillInvisible
   */
  public boolean getHeaderFillInvisible()
  {
    return fieldHeaderFillInvisible;
  }
  /**
   * Set the recordsFont to a new value.
   * @param newValue java.awt.Font
   */
  public void setRecordsFont(Font newValue) 
  {
    Font oldValue = fieldRecordsFont;
    fieldRecordsFont = newValue;
    firePropertyChange("recordsFont", oldValue, newValue);
  }
  /**
   * Set the recordsFill to a new value.
   * @param newValue java.awt.Color
   */
  public void setRecordsFill(Color newValue) 
  {
    Color oldValue = fieldRecordsFill;
    fieldRecordsFill = newValue;
    firePropertyChange("recordsFill", oldValue, newValue);
  }
  /**
   * Set the verRecordsLinesColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setVerRecordsLinesColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldVerRecordsLinesColorInvisible;
    fieldVerRecordsLinesColorInvisible = newValue;
    firePropertyChange("verRecordsLinesColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Get the horRecordsLinesColorInvisible property for the horRecordsLinesColorInvisible property.
   * @return boolean
   * @see #setHorRecordsLinesColorInvisible
   */
  public boolean getHorRecordsLinesColorInvisible()
  {
    return fieldHorRecordsLinesColorInvisible;
  }
  /**
   * Get the yOffset property for the yOffset property.
   * @return int
   * @see #setYOffset
   */
  public int getYOffset()
  {
    return fieldYOffset;
  }
  // util for strings:
  public int stringToInt(String m)
  {
    // null and empty text count as 0. Anything else must parse as a decimal int with no
    // surrounding spaces, or NumberFormatException is thrown.
    if (m == null)
        return 0;
    if (m.length() == 0)
        return 0;
    else
        return new Integer(m).intValue();
  }
  /**
   * Get the xOffset property for the xOffset property.
   * @return int
   * @see #setXOffset
   */
  public int getXOffset()
  {
    return fieldXOffset;
  }
  /**
   * Set the headerColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setHeaderColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldHeaderColorInvisible;
    fieldHeaderColorInvisible = newValue;
    firePropertyChange("headerColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
     * Restore the mockup to the original state.
   */
  public void resetMockupDefaults()
  {
    // Both fonts become plain 14-point Dialog. The invisibility flags are left as they are.
    setHeaderFont(new java.awt.Font("Dialog", 0, 14));
    setRecordsFont(new java.awt.Font("Dialog", 0, 14));

    setHeaderColor(Color.black);
   
    setRecordsColor(Color.black);

    setRecordsFill(Color.white);

    setHeaderFill(Color.orange);

    setHorHeaderLinesColor(Color.black);
    setVerHeaderLinesColor(Color.black);

    setHorRecordsLinesColor(Color.black);
    setVerRecordsLinesColor(Color.black);
  }
  /**
   * Builds a script that recreates the current colours, flags, fonts and field setup. Records,
   * page length and the graphics context are left for the reader of the script to supply.
   */
  public String getNetRexxCode()
  {
    String out = new String("");
    LMProp prop = getAllProperties();

    out += "/*\n";
    out += " * This is NetRexx code; NetRexx is a freeware compiler\n";
    out += " * written in Java that produces Java bytecode, and that\n";
    out += " * speeds up your development by letting you use uncluttered\n";
    out += " * syntax and several useful constructs. A must have!\n";
    out += " * Get NetRexx from: http://www2.hursley.ibm.com/netrexx\n";
    out += " */\n\n";

    out += "-- This line must be put in the import section of your class:\n";
    out += "import nrio.reports.LineViewMockup\n\n";
    out += "-- Must be put in your class properties:\n";
    out += "LVReports = LineViewMockup()\n\n";

    out += "/*\n";
    out += " *  Must be put somewhere in your program, in order\n";
    out += " *  to initialize the object.\n";
    out += " */\n\n";

    out += "LVReports.setHeaderFill(Color(";
    out += prop.hBack.getRed() + ",";
    out += prop.hBack.getGreen() + ",";
    out += prop.hBack.getBlue() + "))\n";

    out += "LVReports.setHeaderColor(Color(";
    out += prop.hFore.getRed() + ",";
    out += prop.hFore.getGreen() + ",";
    out += prop.hFore.getBlue() + "))\n";

    out += "LVReports.setVerHeaderLinesColor(Color(";
    out += prop.hVL.getRed() + ",";
    out += prop.hVL.getGreen() + ",";
    out += prop.hVL.getBlue() + "))\n";

    out += "LVReports.setHorHeaderLinesColor(Color(";
    out += prop.hHL.getRed() + ",";
    out += prop.hHL.getGreen() + ",";
    out += prop.hHL.getBlue() + "))\n";

    out += "LVReports.setRecordsFill(Color(";
    out += prop.rBack.getRed() + ",";
    out += prop.rBack.getGreen() + ",";
    out += prop.rBack.getBlue() + "))\n";

    out += "LVReports.setRecordsColor(Color(";
    out += prop.rFore.getRed() + ",";
    out += prop.rFore.getGreen() + ",";
    out += prop.rFore.getBlue() + "))\n";

    out += "LVReports.setVerRecordsLinesColor(Color(";
    out += prop.rVL.getRed() + ",";
    out += prop.rVL.getGreen() + ",";
    out += prop.rVL.getBlue() + "))\n";

    out += "LVReports.setHorRecordsLinesColor(Color(";
    out += prop.rHL.getRed() + ",";
    out += prop.rHL.getGreen() + ",";
    out += prop.rHL.getBlue() + "))\n\n";
    
    out += "LVReports.setHeaderFillInvisible(";
    // In this script, flags are written as 1 or 0.
    out += (prop.hBackInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setHeaderColorInvisible(";
    out += (prop.hForeInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setVerHeaderLinesColorInvisible(";
    out += (prop.hVLInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setHorHeaderLinesColorInvisible(";
    out += (prop.hHLInvisible ? 1 : 0) + ")\n";
    
    out += "LVReports.setRecordsFillInvisible(";
    out += (prop.rBackInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setRecordsColorInvisible(";
    out += (prop.rForeInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setVerRecordsLinesColorInvisible(";
    out += (prop.rVLInvisible ? 1 : 0) + ")\n";

    out += "LVReports.setHorRecordsLinesColorInvisible(";
    out += (prop.rHLInvisible ? 1 : 0) + ")\n\n";
    
    String style = "";
    // Only plain and bold are told apart. Any other style, including bold plus italic, is written
    // as Font.ITALIC.
    if (prop.hFont.getStyle() == java.awt.Font.PLAIN)
        style = "Font.PLAIN";
    else if (prop.hFont.getStyle() == java.awt.Font.BOLD)
        style = "Font.BOLD";
    else
        style = "Font.ITALIC";

    out += "LVReports.setHeaderFont(Font(\"";
    out += prop.hFont.getName() + "\", " + style + ", ";
    out += prop.hFont.getSize() + "))\n";

    if (prop.rFont.getStyle() == java.awt.Font.PLAIN)
        style = "Font.PLAIN";
    else if (prop.rFont.getStyle() == java.awt.Font.BOLD)
        style = "Font.BOLD";
    else
        style = "Font.ITALIC";

    out += "LVReports.setRecordsFont(Font(\"";
    out += prop.rFont.getName() + "\", " + style + ", ";
    out += prop.rFont.getSize() + "))\n\n";
    
    out += "-- This code sets up field information.\n";
    // Field arrays are emitted only when lengths exist. Otherwise each field setter is written
    // with null.
    if (prop.fLength != null) {
      // The per-field arrays get count + 1 slots, because slot 0 holds the count and fields use
      // 1..n. The arrangement gets exactly count slots, indexed from 0.
      int maxFields = stringToInt(prop.fLength[0]) + 1;

      out += "do\n";
      out += "  fLength = int[" + maxFields + "]\n";
      out += "  fNames = String[" + maxFields + "]\n";
      out += "  fVisible = boolean[" + maxFields + "]\n";
      out += "  fAlignment = int[" + maxFields + "]\n";
      out += "  fArrangement = String[";
      out += stringToInt(prop.fLength[0]) + "]\n\n";

      out += "  fLength[0] =" + prop.fLength[0] + "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fLength[" + i + "] = " + prop.fLength[i] + "\n";

      out += "\n  fNames[0] =" + prop.fLength[0] + "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fNames[" + i + "] = \"" + prop.fNames[i] + "\"\n";

      out += "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fVisible[" + i + "] = " + (prop.fPrintable[i] ? 1 : 0) + "\n";

      out += "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fAlignment[" + i + "] = " + prop.fAlignment[i] + "\n";

      out += "\n";
      // Writes the first count arrangement entries, so the arrangement needs at least as many
      // entries as there are fields.
      for (int i = 0; i < stringToInt(prop.fLength[0]); i++)
          out += "  fArrangement[" + i + "] = \"" + prop.fArrangement[i] + "\"\n";

      out += "\n";
    
      out += "  LVReports.setFieldAlignment(fAlignment)\n";
      out += "  LVReports.setFieldLength(fLength)\n";
      out += "  LVReports.setFieldVisible(fVisible)\n";
      out += "  LVReports.setFieldName(fNames)\n";
      out += "  LVReports.setFieldArrangement(fArrangement)\n";
    } else {
      out += "  LVReports.setFieldAlignment(null)\n";
      out += "  LVReports.setFieldLength(null)\n";
      out += "  LVReports.setFieldVisible(null)\n";
      out += "  LVReports.setFieldName(null)\n";
      out += "  LVReports.setFieldArrangement(null)\n";
    }

    out += "end\n\n";
    out += "-- Change the following to pass your own records data.\n";
    out += "-- (Remember to store in the [0, 1]-th element the number\n";
    out += "--  of records to be printed)\n";
    out += "LVReports.setRecordValue(null)\n\n";

    out += "-- The following reports a String representing your data as an HTML table.\n";
    out += "myString = LVReports.drawLineModeHTMLReport\n\n";
    
    out += "-- Perhaps we don't want an HTML report, but instead we' re trying\n";
    out += "-- to print on a Graphics object;\n\n";

    out += "-- Before drawing the report, you must tell the LVReport object\n";
    out += "-- how long (in pixels) is a page. Do it by using the following line:\n";
    out += "-- (of course the intPageLengthInPixels variable must be correctly set)\n";
    out += "LVReports.setPageLength(intPageLengthInPixels)\n\n";

    out += "-- The following line sets the Graphics object where we' re going\n";
    out += "-- to draw. It is required before calling one of the following:\n";
    out += "--       *       drawLineModeReport(int, int)\n";
    out += "--       *       getNumberOfPages(int)\n";
    out += "--       *       getNumberOfPages()\n";
    out += "--       *       getMaxHorEnc()\n";

    out += "LVReports.setGraphicContext(g);\n\n";

    out += "-- The following code draws the 'iPage' page of the report\n";
    out += "-- in the Graphics object we just specified.\n";
    out += "-- Note: '1' means that the report must be left aligned.\n";
    out += "--         '0' means right aligned.\n";
    out += "--         '2' means centered.\n";
    out += "-- If you plan to use '0' or '2', remember to call setMaxHorEnc(pageWidth).\n";
    out += "LVReports.drawLineModeReport(iPage, 2);\n\n";

  
    return out;
  }
  /**
   * Get the verRecordsLinesColor property for the verRecordsLinesColor property.
   * @return java.awt.Color
   * @see #setVerRecordsLinesColor
   */
  public Color getVerRecordsLinesColor()
  {
    if (fieldVerRecordsLinesColor == null) {
      try {
        fieldVerRecordsLinesColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating verRecordsLinesColor property.");
      }
    }
    return fieldVerRecordsLinesColor;
  }
  /**
   * Set the headerFill to a new value.
   * @param newValue java.awt.Color
   */
  public void setHeaderFill(Color newValue) 
  {
    Color oldValue = fieldHeaderFill;
    fieldHeaderFill = newValue;
    firePropertyChange("headerFill", oldValue, newValue);
  }
  /**
   * Set the verRecordsLinesColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setVerRecordsLinesColor(Color newValue) 
  {
    Color oldValue = fieldVerRecordsLinesColor;
    fieldVerRecordsLinesColor = newValue;
    firePropertyChange("verRecordsLinesColor", oldValue, newValue);
  }
    // This property is used to set a grid where the report gets
  // drawn. From the GC the system obtains also line and character
  // measures.
  // NOTE: The paint(Graphics) method is overrided.
  /**
   * Get the graphicContext property for the graphicContext property.
   * @return java.awt.Graphics
   * @see #setGraphicContext
   */
  public Graphics getGraphicContext()
  {
    return fieldGraphicContext;
  }
  /**
   * Paint the LineViewMockup component.
   * @param g Graphics
   */
  public void paint(Graphics g) {
    // updateMockup draws on this component's own getGraphics(), not on g. getGraphics() returns
    // null while the component is not displayable.
    updateMockup(); 
  }
  /**
   * Method to support listener events.
   * @param listener java.beans.PropertyChangeListener
   */
  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyChange.addPropertyChangeListener(listener);
  }
  /**
   * Get the headerFill property for the headerFill property.
   * @return java.awt.Color
   * @see #setHeaderFill
   */
  public Color getHeaderFill()
  {
    if (fieldHeaderFill == null) {
      try {
        fieldHeaderFill = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating headerFill property.");
      }
    }
    return fieldHeaderFill;
  }
  /**
   * Permanently changes mockup parameters.
   */
  public void changeMockupParameters(String target, int r, int g, int b,
      boolean invisible)
  {
    // Targets are matched ignoring case, and each match sets the colour and its invisibility flag
    // together. An unknown target changes nothing but still repaints. r, g and b must be 0 to 255,
    // or the Color constructor throws.
    if (target.equalsIgnoreCase("Header - background"))
    {
        setHeaderFill(new Color(r, g, b));
        setHeaderFillInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Header - foreground"))
    {
        setHeaderColor(new Color(r, g, b));
        setHeaderColorInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Header - vertical lines"))
    {
        setVerHeaderLinesColor(new Color(r, g, b));
        setVerHeaderLinesColorInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Header - horizontal lines"))
    {
        setHorHeaderLinesColor(new Color(r, g, b));
        setHorHeaderLinesColorInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Records - background"))
    {
        setRecordsFill(new Color(r, g, b));
        setRecordsFillInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Records - foreground"))
    {
        setRecordsColor(new Color(r, g, b));
        setRecordsColorInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Records - vertical lines"))
    {
        setVerRecordsLinesColor(new Color(r, g, b));
        setVerRecordsLinesColorInvisible(invisible);
    }
    else if (target.equalsIgnoreCase("Records - horizontal lines"))
    {
        setHorRecordsLinesColor(new Color(r, g, b));
        setHorRecordsLinesColorInvisible(invisible);
    }
    repaint();
  }
  public void setFieldAlignment(int[] vs)
  {
    this.fAlign = vs;
  }
  /**
   * Set the headerFont to a new value.
   * @param newValue java.awt.Font
   */
  public void setHeaderFont(Font newValue) 
  {
    Font oldValue = fieldHeaderFont;
    fieldHeaderFont = newValue;
    firePropertyChange("headerFont", oldValue, newValue);
  }
  /**
   * Get the verHeaderLinesColor property for the verHeaderLinesColor property.
   * @return java.awt.Color
   * @see #setVerHeaderLinesColor
   */
  public Color getVerHeaderLinesColor()
  {
    if (fieldVerHeaderLinesColor == null) {
      try {
        fieldVerHeaderLinesColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating verHeaderLinesColor property.");
      }
    }
    return fieldVerHeaderLinesColor;
  }
  /**
   * Set the horHeaderLinesColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setHorHeaderLinesColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldHorHeaderLinesColorInvisible;
    fieldHorHeaderLinesColorInvisible = newValue;
    firePropertyChange("horHeaderLinesColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  public void setFieldLength(int[] vs)
  {
    // Slot 0 must hold the field count; slots 1..n hold character limits.
    this.fLength = vs;
  }
  /**
   * Set the recordsFillInvisible to a new value.
   * @param newValue boolean
   */
  public void setRecordsFillInvisible(boolean newValue) 
  {
    boolean oldValue = fieldRecordsFillInvisible;
    fieldRecordsFillInvisible = newValue;
    firePropertyChange("recordsFillInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Set the yOffset to a new value.
   * @param newValue int
   */
  public void setYOffset(int newValue) 
  {
    int oldValue = fieldYOffset;
    fieldYOffset = newValue;
    firePropertyChange("yOffset", new Integer(oldValue), new Integer(newValue));
  }
  /**
   * Set the xOffset to a new value.
   * @param newValue int
   */
  public void setXOffset(int newValue) 
  {
    int oldValue = fieldXOffset;
    fieldXOffset = newValue;
    firePropertyChange("xOffset", new Integer(oldValue), new Integer(newValue));
  }
  /**
   * Set the fieldArrangement to a new value.
   * @param newValue String[]
   */
  public void setFieldArrangement(String[] newValue) 
  {
    String[] oldValue = fieldFieldArrangement;
    fieldFieldArrangement = newValue;
    firePropertyChange("fieldArrangement", oldValue, newValue);
  }
  /**
   * Get the verHeaderLinesColorInvisible property for the verHeaderLinesColorInvisible property.
   * @return boolean
   * @see #setVerHeaderLinesColorInvisible
   */
  public boolean getVerHeaderLinesColorInvisible()
  {
    return fieldVerHeaderLinesColorInvisible;
  }
  /**
   * Exception callback; does nothing.
   * @param exception Throwable
   */
  private void handleException(Throwable exception) {}
  /**
   * Get the fieldArrangement property for the fieldArrangement property.
   * @return String[]
   * @see #setFieldArrangement
   */
  public String[] getFieldArrangement()
  {
    return fieldFieldArrangement;
  }
  /**
   * Get the recordsFill property for the recordsFill property.
   * @return java.awt.Color
   * @see #setRecordsFill
   */
  public Color getRecordsFill()
  {
    if (fieldRecordsFill == null) {
      try {
        fieldRecordsFill = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating recordsFill property.");
      }
    }
    return fieldRecordsFill;
  }
  /**
   * Get the headerColor property for the headerColor property.
   * @return java.awt.Color
   * @see #setHeaderColor
   */
  public Color getHeaderColor()
  {
    if (fieldHeaderColor == null) {
      try {
        fieldHeaderColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating headerColor property.");
      }
    }
    return fieldHeaderColor;
  }
  /* Use this function to set all properties, after a load operation has
     been successful. If LMProp.dbName == null then the field information
     gets reset as if there were no information on it at all. */
  public void setAllProperties(LMProp prop)
  {
    setHeaderFill(prop.hBack);
    setHeaderColor(prop.hFore);
    setVerHeaderLinesColor(prop.hVL);
    setHorHeaderLinesColor(prop.hHL);
    setRecordsFill(prop.rBack);
    setRecordsColor(prop.rFore);
    setVerRecordsLinesColor(prop.rVL);
    setHorRecordsLinesColor(prop.rHL);
    
    setHeaderFillInvisible(prop.hBackInvisible);
    setHeaderColorInvisible(prop.hForeInvisible);
    setVerHeaderLinesColorInvisible(prop.hVLInvisible);
    setHorHeaderLinesColorInvisible(prop.hHLInvisible);
    setRecordsFillInvisible(prop.rBackInvisible);
    setRecordsColorInvisible(prop.rForeInvisible);
    setVerRecordsLinesColorInvisible(prop.rVLInvisible);
    setHorRecordsLinesColorInvisible(prop.rHLInvisible);
    
    setHeaderFont(prop.hFont);
    setRecordsFont(prop.rFont);
    
    if (prop.dbName != null)
    {
        // 1:) Setup report properties...
        int iMax = stringToInt(prop.fLength[0]);
        // Lengths arrive as text. The int array puts the count in slot 0 and the lengths in 1..n,
        // so {"2", "5", "8"} becomes {2, 5, 8}.
        int tmpLength[] = new int[iMax+1];
        tmpLength[0] = tmpLength.length-1;

        for(int i=1; i<=tmpLength[0]; i++)
            tmpLength[i] = stringToInt(prop.fLength[i]);

        setFieldAlignment(prop.fAlignment);
        setFieldLength(tmpLength);
        setFieldVisible(prop.fPrintable);
        setFieldName(prop.fNames);
        setFieldArrangement(prop.fArrangement);
    }
    else
    {
        setFieldAlignment(null);
        setFieldLength(null);
        setFieldVisible(null);
        setFieldName(null);
        setFieldArrangement(null);
    }
    // Records are always cleared, so drawing and HTML output return early until setRecordValue is
    // called again.
    this.setRecordValue(null);
  }
  /**
   * Get the horHeaderLinesColor property for the horHeaderLinesColor property.
   * @return java.awt.Color
   * @see #setHorHeaderLinesColor
   */
  public Color getHorHeaderLinesColor()
  {
    if (fieldHorHeaderLinesColor == null) {
      try {
        fieldHorHeaderLinesColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating horHeaderLinesColor property.");
      }
    }
    return fieldHorHeaderLinesColor;
  }
  /**
   * Set the pageLength to a new value.
   * @param newValue int
   */
  public void setPageLength(int newValue) 
  {
    int oldValue = fieldPageLength;
    fieldPageLength = newValue;
    firePropertyChange("pageLength", new Integer(oldValue), new Integer(newValue));
  }
  /**
   * Set the recordsColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setRecordsColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldRecordsColorInvisible;
    fieldRecordsColorInvisible = newValue;
    firePropertyChange("recordsColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Loads a report.
   */
  public void loadProperties(String reportName)
  {
    LMRepUtils repUtils = new LMRepUtils();
    LMProp prop = new LMProp();

    // A null or blank name does nothing. Otherwise the loaded settings replace the current ones
    // and the records are cleared.
    if (reportName == null) return;
    reportName = reportName.trim();
    if (reportName.length() == 0) return;
    // This first statement gets all the previously stored
    // visualization parameters for this report.
    prop = repUtils.loadReport(reportName);
    this.setAllProperties(prop);
  }
  /**
   * Returns all records as one HTML table, with no pagination and no graphics context needed.
   * Returns null when records, a non-zero count or the arrangement are missing.
   */
  public String drawLineModeHTMLReport()
  {
    String s = new String("");
    int iPosFieldNo;

    if (rValues == null) return null;
    
    if ("0".equals(rValues[0][1]))
        return null;
    
    String[] jkeys = getFieldArrangement();
    if (jkeys == null)
        return null;
                                        
    s += "<table border=1";
    if (getRecordsFillInvisible() == false)
    {
        // Each channel becomes two hex digits: 10 gives "0a" and 255 gives "ff", so white is
        // #ffffff.
        String hex = Integer.toHexString(getRecordsFill().getRed());
        if (hex.length() == 1) hex = "0" + hex;
        s += " bgcolor=\"#" + hex;
        hex = Integer.toHexString(getRecordsFill().getGreen());
        if (hex.length() == 1) hex = "0" + hex;
        s += hex;
        hex = Integer.toHexString(getRecordsFill().getBlue());
        if (hex.length() == 1) hex = "0" + hex;
        s += hex + "\"";
    }
    s += ">\n <tr>\n";
    
    for(int ipos = 0; ipos < jkeys.length; ipos++)
    {
        iPosFieldNo = -1;
        for(int i = 1; i <= stringToInt(fNames[0]); i++)
        {
            if (fNames[i].equalsIgnoreCase(jkeys[ipos]))
            {
                iPosFieldNo = i;
            }
        }
    
        if (iPosFieldNo == -1)
            // discard this column's name, it's not valid
            continue;

        if (bVisible[iPosFieldNo] == false)
            continue;
    
        // Trims every value of this field in place, as drawLineModeReport does, over all records
        // rather than one page.
        int iLinesPerPage = stringToInt(rValues[0][1]);
        
        for (int i = 1; i <= iLinesPerPage; i++) {
            rValues[iPosFieldNo][i] = rValues[iPosFieldNo][i].trim();
        }

        s += "  <td";
    
        if (getHeaderFillInvisible() == false)
        {
            String hex = Integer.toHexString(getHeaderFill().getRed());
            if (hex.length() == 1) hex = "0" + hex;
            s += " bgcolor=\"#" + hex;
            hex = Integer.toHexString(getHeaderFill().getGreen());
            if (hex.length() == 1) hex = "0" + hex;
            s += hex;
            hex = Integer.toHexString(getHeaderFill().getBlue());
            if (hex.length() == 1) hex = "0" + hex;
            s += hex + "\"";
        }
    
        s += ">";

        // Only the fill colours consult the invisibility flags; header and record text colours are
        // always written.
        String hex = Integer.toHexString(getHeaderColor().getRed());
        if (hex.length() == 1) hex = "0" + hex;
        s += "<font color=\"#" + hex;
        hex = Integer.toHexString(getHeaderColor().getGreen());
        if (hex.length() == 1) hex = "0" + hex;
        s += hex;
        hex = Integer.toHexString(getHeaderColor().getBlue());
        if (hex.length() == 1) hex = "0" + hex;
        s += hex +"\">";
        s += fNames[iPosFieldNo] + "</td>\n";
    }
    s += " </tr>\n";
    
    // Rows cover records 1..count from rValues[0][1]. Columns follow the arrangement with the same
    // skips as the header row, so cells line up with headers.
    for (int i = 1; i <= stringToInt(rValues[0][1]); i++)
    {
        s += " <tr>\n";

        for(int ipos = 0; ipos < jkeys.length; ipos++)
        {
            iPosFieldNo = -1;
            for(int j = 1; j <= stringToInt(fNames[0]); j++)
            {
                if (fNames[j].equalsIgnoreCase(jkeys[ipos]))
                {
                    iPosFieldNo = j;
                }
            }
    
            if (iPosFieldNo == -1)
                // discard this column's name, it's not valid
                continue;
                
            if (bVisible[iPosFieldNo] == false)
                continue;
                    
            s += "  <td><font color=\"#";

            String hex = Integer.toHexString(getRecordsColor().getRed());
            if (hex.length() == 1) hex = "0" + hex;
            s += hex;
            hex = Integer.toHexString(getRecordsColor().getGreen());
            if (hex.length() == 1) hex = "0" + hex;
            s += hex;
            hex = Integer.toHexString(getRecordsColor().getBlue());
            if (hex.length() == 1) hex = "0" + hex;
            s += hex + "\">";
            s += rValues[iPosFieldNo][i] + "</td>\n";
        }
        s += " </tr>\n";
    }
    s += "</table>\n";

    return s;
  }
  /**
   * Set the verHeaderLinesColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setVerHeaderLinesColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldVerHeaderLinesColorInvisible;
    fieldVerHeaderLinesColorInvisible = newValue;
    firePropertyChange("verHeaderLinesColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Get the recordsFont property for the recordsFont property.
   * @return java.awt.Font
   * @see #setRecordsFont
   */
  public Font getRecordsFont()
  {
    if (fieldRecordsFont == null) {
      try {
        fieldRecordsFont = new Font("", 0, 0);
      } catch (Throwable exception) {
        System.err.println("Exception creating recordsFont property.");
      }
    }
    return fieldRecordsFont;
  }
  /**
   * Get the recordsColorInvisible property for the recordsColorInvisible property.
   * @return boolean
   * @see #setRecordsColorInvisible
   */
  public boolean getRecordsColorInvisible()
  {
    return fieldRecordsColorInvisible;
  }
  /**
   * Gets the total pages this report is long.
   */
  public int getNumberOfPages(int iPageLength)
  {
    Graphics g = getGraphicContext();

    // Returns -1 when names or records are unset. The graphic context must be set before fonts are
    // measured.
    if (fNames == null) return -1;
    if (rValues == null) return -1;
        
    FontMetrics fontHeader = g.getFontMetrics(getHeaderFont());
    FontMetrics fontRecords = g.getFontMetrics(getRecordsFont());
    int header_iHeight = fontHeader.getHeight();
    double dRecHeight = fontRecords.getHeight() + 10;
    // Records divided by the rows a page holds, floor(space / row height) as in
    // recordNumFromPageNum. When not even one row fits, records height divided by the space.
    double dSpace = iPageLength - (header_iHeight + 10);
    double dRows = java.lang.Math.floor(dSpace / dRecHeight);
    double dTmp = dRows >= 1 ? java.lang.Math.ceil(stringToInt(rValues[0][1]) / dRows) :
            java.lang.Math.ceil(dRecHeight * stringToInt(rValues[0][1]) / dSpace);
    // Example: 25 records, rows of 27 pixels in 273 pixels of space: floor(273 / 27) = 10 rows a
    // page, so ceil(25 / 10) = 3 pages.
    // iPageLength must exceed the header height plus 10, or the divisor is zero or negative.
    return new Double(dTmp).intValue();
  }
  /**
   * Set the horRecordsLinesColorInvisible to a new value.
   * @param newValue boolean
   */
  public void setHorRecordsLinesColorInvisible(boolean newValue) 
  {
    boolean oldValue = fieldHorRecordsLinesColorInvisible;
    fieldHorRecordsLinesColorInvisible = newValue;
    firePropertyChange("horRecordsLinesColorInvisible", new Boolean(oldValue), new Boolean(newValue));
  }
  /**
   * Get the horRecordsLinesColor property for the horRecordsLinesColor property.
   * @return java.awt.Color
   * @see #setHorRecordsLinesColor
   */
  public Color getHorRecordsLinesColor()
  {
    if (fieldHorRecordsLinesColor == null) {
      try {
        fieldHorRecordsLinesColor = new Color(0);
      } catch (Throwable exception) {
        System.err.println("Exception creating horRecordsLinesColor property.");
      }
    }
    return fieldHorRecordsLinesColor;
  }
  /**
   * Initializes the component.
   */
  private void initialize() {
    setName("LineViewMockup");
    setName("LineViewMockup");
    setBackground(java.awt.Color.white);
    // Default preview size. resetMockupDefaults then sets fonts and colours, so the lazy getter
    // defaults are normally not reached.
    setSize(426, 240);
    resetMockupDefaults();
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    try {
      /* Try to instantiate uvm.abt.edit.TestFrame if it is within
         the CLASSPATH, and issue a new java.awt.Frame() otherwise. */
      java.awt.Frame aFrame;
      try {
        // Uses the named test frame class when it can be loaded and instantiated; any failure
        // falls back to a plain Frame.
        Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
        aFrame = (java.awt.Frame) aFrameClass.newInstance();
      } catch (Throwable exception) {
        aFrame = new java.awt.Frame();
      }

      // Create an instance of the test application class
      LineViewMockup aLineViewMockup;
      aLineViewMockup = new LineViewMockup();
      aFrame.add("Center", aLineViewMockup);
      // The frame takes the component's default 426 x 240 size.
      aFrame.setSize(aLineViewMockup.getSize());
      aFrame.setVisible(true);
      } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of java.awt.Panel");
    }
  }
  private int recordNumFromPageNum(int iPage, int iPageLength)
  {
        Graphics g = getGraphicContext();

        // from here onwards, pages count starts from 1
        if (fNames == null) return -1;
        if (rValues == null) return -1;
        
        FontMetrics fontHeader = g.getFontMetrics(getHeaderFont());
        FontMetrics fontRecords = g.getFontMetrics(getRecordsFont());
        int header_iHeight = fontHeader.getHeight();
        int recs_iHeight = fontRecords.getHeight();

        // Records that fit on one page below the header.
        double dWhat = java.lang.Math.floor(((double)(iPageLength -
            (header_iHeight + 10)))/((double)(recs_iHeight+10)));

        // Each record row takes its font height plus 10 pixels, and the space below the header is
        // the page length minus header height minus 10. Example: page length 300, header height 17
        // and record height 17 give floor(273 / 27) = 10 records per page, so page 3 starts at
        // record 21. If not even one record fits, every page starts at record 1.
        return new Double(dWhat).intValue() * (iPage - 1) + 1;
  }
  /**
   * Set the verHeaderLinesColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setVerHeaderLinesColor(Color newValue) 
  {
    Color oldValue = fieldVerHeaderLinesColor;
    fieldVerHeaderLinesColor = newValue;
    firePropertyChange("verHeaderLinesColor", oldValue, newValue);
  }
  public int getNumberOfPages()
  {
    // Same count as getNumberOfPages(int), but using the stored page length.
    return getNumberOfPages(getPageLength());
  }
    /**
   * Set the horRecordsLinesColor to a new value.
   * @param newValue java.awt.Color
   */
  public void setHorRecordsLinesColor(Color newValue) 
  {
    Color oldValue = fieldHorRecordsLinesColor;
    fieldHorRecordsLinesColor = newValue;
    firePropertyChange("horRecordsLinesColor", oldValue, newValue);
  }
  public void saveProperties(String reportName)
  {
    LMRepUtils repUtils = new LMRepUtils();

    // A null or blank name does nothing.
    if (reportName == null) return;
    reportName = reportName.trim();
    if (reportName.length() == 0) return;
    // Stores the current visualization parameters for this report.
    repUtils.saveReport(reportName, getAllProperties());
  }
  public void setFieldName(String[] vs)
  {
    fNames = vs;
  }
  /**
   * Set the graphicContext to a new value.
   * @param newValue java.awt.Graphics
   */
  public void setGraphicContext(Graphics newValue) 
  {
    Graphics oldValue = fieldGraphicContext;
    fieldGraphicContext = newValue;
    firePropertyChange("graphicContext", oldValue, newValue);
  }
  /**
   * Get the verRecordsLinesColorInvisible property for the verRecordsLinesColorInvisible property.
   * @return boolean
   * @see #setVerRecordsLinesColorInvisible
   */
  public boolean getVerRecordsLinesColorInvisible()
  {
    return fieldVerRecordsLinesColorInvisible;
  }
    // Estimates the maximum horizontal width of the report from the
    // visible fields' names and lengths.
  public int getMaxHorEnc()
  {
    Graphics g = getGraphicContext();

    int iMaxWidth = 0, iLen = 0;
    String PrepList = new String("");
    int i = 0;
    
    // fLength and bVisible must be set along with fNames, and fLength[0] gives the field count.
    // The graphic context must also be set.
    if (fNames == null) return -1;
    int iMax = fLength[0];
    for(int ii = 1; ii <= iMax; ii++)
    {
        if (bVisible[ii] == false)
            continue;
        i++;
        iLen += fLength[ii];
    }
    for(int ii = 1; ii <= iMax; ii++)
    {
        if (bVisible[ii] == false)
            continue;

        PrepList += fNames[ii];
    }
    FontMetrics fontHeader = g.getFontMetrics(getHeaderFont());
    FontMetrics fontRecords = g.getFontMetrics(getRecordsFont());
    // Use the header names' width when it exceeds the records' width,
    // plus a margin of 10 pixels per visible field.
    if (fontHeader.stringWidth(PrepList) > fontRecords.charWidth('W') * iLen)
        iMaxWidth = fontHeader.stringWidth(PrepList) + i * 10;
    else
        iMaxWidth = fontRecords.getMaxAdvance() * iLen + i * 10;
    // Example: visible lengths 5, 8 and 10 give iLen 23. With 'W' 11 pixels wide and header names
    // 150 pixels wide, the records side wins (253 > 150), and a max advance of 14 gives 14 * 23 +
    // 3 * 10 = 352.
    return iMaxWidth;
  }
  /**
   * Get the horHeaderLinesColorInvisible property for the horHeaderLinesColorInvisible property.
   * @return boolean
   * @see #setHorHeaderLinesColorInvisible
   */
  public boolean getHorHeaderLinesColorInvisible()
  {
    return fieldHorHeaderLinesColorInvisible;
  }
  /**
   * Get the pageLength property for the pageLength property.
   * @return int
   * @see #setPageLength
   */
  public int getPageLength()
  {
    return fieldPageLength;
  }
  /**
   * Same content as getNetRexxCode in Java syntax, with flags written as true or false.
   */
  public String getJavaCode()
  {
    String out = new String("");
    LMProp prop = getAllProperties();

    out += "// This line must be put in the import section of your class:\n";
    out += "import nrio.reports.LineViewMockup;\n\n";
    out += "// Must be put in your class properties:\n";
    out += "LineViewMockup LVReports = new LineViewMockup();\n\n";

    out += "/*\n";
    out += " *  Must be put somewhere in your program, in order\n";
    out += " *  to initialize the object.\n";
    out += " */\n\n";

    out += "LVReports.setHeaderFill(new Color(";
    out += prop.hBack.getRed() + ",";
    out += prop.hBack.getGreen() + ",";
    out += prop.hBack.getBlue() + "));\n";

    out += "LVReports.setHeaderColor(new Color(";
    out += prop.hFore.getRed() + ",";
    out += prop.hFore.getGreen() + ",";
    out += prop.hFore.getBlue() + "));\n";

    out += "LVReports.setVerHeaderLinesColor(new Color(";
    out += prop.hVL.getRed() + ",";
    out += prop.hVL.getGreen() + ",";
    out += prop.hVL.getBlue() + "));\n";

    out += "LVReports.setHorHeaderLinesColor(new Color(";
    out += prop.hHL.getRed() + ",";
    out += prop.hHL.getGreen() + ",";
    out += prop.hHL.getBlue() + "));\n";

    out += "LVReports.setRecordsFill(new Color(";
    out += prop.rBack.getRed() + ",";
    out += prop.rBack.getGreen() + ",";
    out += prop.rBack.getBlue() + "));\n";

    out += "LVReports.setRecordsColor(new Color(";
    out += prop.rFore.getRed() + ",";
    out += prop.rFore.getGreen() + ",";
    out += prop.rFore.getBlue() + "));\n";

    out += "LVReports.setVerRecordsLinesColor(new Color(";
    out += prop.rVL.getRed() + ",";
    out += prop.rVL.getGreen() + ",";
    out += prop.rVL.getBlue() + "));\n";

    out += "LVReports.setHorRecordsLinesColor(new Color(";
    out += prop.rHL.getRed() + ",";
    out += prop.rHL.getGreen() + ",";
    out += prop.rHL.getBlue() + "));\n\n";
    
    out += "LVReports.setHeaderFillInvisible(";
    out += prop.hBackInvisible + ");\n";

    out += "LVReports.setHeaderColorInvisible(";
    out += prop.hForeInvisible + ");\n";

    out += "LVReports.setVerHeaderLinesColorInvisible(";
    out += prop.hVLInvisible + ");\n";

    out += "LVReports.setHorHeaderLinesColorInvisible(";
    out += prop.hHLInvisible + ");\n";
    
    out += "LVReports.setRecordsFillInvisible(";
    out += prop.rBackInvisible + ");\n";

    out += "LVReports.setRecordsColorInvisible(";
    out += prop.rForeInvisible + ");\n";

    out += "LVReports.setVerRecordsLinesColorInvisible(";
    out += prop.rVLInvisible + ");\n";

    out += "LVReports.setHorRecordsLinesColorInvisible(";
    out += prop.rHLInvisible + ");\n\n";
    
    String style = "";
    if (prop.hFont.getStyle() == java.awt.Font.PLAIN)
        style = "Font.PLAIN";
    else if (prop.hFont.getStyle() == java.awt.Font.BOLD)
        style = "Font.BOLD";
    else
        style = "Font.ITALIC";

    out += "LVReports.setHeaderFont(new Font(\"";
    out += prop.hFont.getName() + "\", " + style + ", ";
    out += prop.hFont.getSize() + "));\n";

    if (prop.rFont.getStyle() == java.awt.Font.PLAIN)
        style = "Font.PLAIN";
    else if (prop.rFont.getStyle() == java.awt.Font.BOLD)
        style = "Font.BOLD";
    else
        style = "Font.ITALIC";

    out += "LVReports.setRecordsFont(new Font(\"";
    out += prop.rFont.getName() + "\", " + style + ", ";
    out += prop.rFont.getSize() + "));\n\n";
    
    out += "// This code sets up field information.\n";
    if (prop.fLength != null) {
      int maxFields = stringToInt(prop.fLength[0]) + 1;

      out += "{\n";
      out += "  int[] fLength = new int[" + maxFields + "];\n";
      out += "  String[] fNames = new String[" + maxFields + "];\n";
      out += "  boolean[] fVisible = new boolean[" + maxFields + "];\n";
      out += "  int[] fAlignment = new int[" + maxFields + "];\n";
      out += "  String[] fArrangement = new String[";
      out += stringToInt(prop.fLength[0]) + "];\n\n";

      out += "  fLength[0] =" + prop.fLength[0] + ";\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fLength[" + i + "] = " + prop.fLength[i] + ";\n";

      out += "\n  fNames[0] = \"" + prop.fLength[0] + "\";\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fNames[" + i + "] = \"" + prop.fNames[i] + "\";\n";

      out += "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fVisible[" + i + "] = " + prop.fPrintable[i] + ";\n";

      out += "\n";
      for (int i = 1; i <= stringToInt(prop.fLength[0]); i++)
          out += "  fAlignment[" + i + "] = " + prop.fAlignment[i] + ";\n";

      out += "\n";
      for (int i = 0; i < stringToInt(prop.fLength[0]); i++)
          out += "  fArrangement[" + i + "] = \"" + prop.fArrangement[i] + "\";\n";

      out += "\n";
    
      out += "  LVReports.setFieldAlignment(fAlignment);\n";
      out += "  LVReports.setFieldLength(fLength);\n";
      out += "  LVReports.setFieldVisible(fVisible);\n";
      out += "  LVReports.setFieldName(fNames);\n";
      out += "  LVReports.setFieldArrangement(fArrangement);\n";
    } else {
      out += "  LVReports.setFieldAlignment(null);\n";
      out += "  LVReports.setFieldLength(null);\n";
      out += "  LVReports.setFieldVisible(null);\n";
      out += "  LVReports.setFieldName(null);\n";
      out += "  LVReports.setFieldArrangement(null);\n";
    }

    out += "}\n\n";
    out += "// Change the following to pass your own records data.\n";
    out += "// (Remember to store in the [0][1]-th element the number\n";
    out += "//  of records to be printed)\n";
    out += "LVReports.setRecordValue(null);\n\n";

    out += "// The following reports a String representing your data as an HTML table.\n";
    out += "myString = LVReports.drawLineModeHTMLReport();\n\n";
    
    out += "// Perhaps we don't want an HTML report, but instead we' re trying\n";
    out += "// to print on a Graphics object;\n\n";

    out += "// Before drawing the report, you must tell the LVReport object\n";
    out += "// how long (in pixels) is a page. Do it by using the following line:\n";
    out += "// (of course the intPageLengthInPixels variable must be correctly set)\n";
    out += "LVReports.setPageLength(intPageLengthInPixels);\n\n";

    out += "// The following line sets the Graphics object where we' re going\n";
    out += "// to draw. It is required before calling one of the following:\n";
    out += "//       *       drawLineModeReport(int, int)\n";
    out += "//       *       getNumberOfPages(int)\n";
    out += "//       *       getNumberOfPages()\n";
    out += "//       *       getMaxHorEnc()\n";

    out += "LVReports.setGraphicContext(g);\n\n";

    out += "// The following code draws the 'iPage' page of the report\n";
    out += "// in the Graphics object we just specified.\n";
    out += "// Note: '1' means that the report must be left aligned.\n";
    out += "//         '0' means right aligned.\n";
    out += "//         '2' means centered.\n";
    out += "// If you plan to use '0' or '2', remember to call setMaxHorEnc(pageWidth).\n";
    out += "LVReports.drawLineModeReport(iPage, 2);\n\n";

  
    return out;
  }
}
