package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_PluginButton implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Registered on the plugin buttons that addFeatures builds from PluginFactory.sendMenu; the
   * pressed button's label (the action command) goes to the plugin factory.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_PluginButton(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Plugin menu entry
    MBPlugin factory=mb.getPluginFactory();
    if (factory!=null) factory.pluginLaunch(evt.getActionCommand());
  }
  // --------------------------------------------------------------------------
}
