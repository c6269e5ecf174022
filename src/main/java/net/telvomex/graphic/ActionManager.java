/*
 * Lets callers look up actions by string key and bind keystrokes to those keys, then hands both
 * tables to components as fallback maps. The mapping properties pair a keystroke string (property
 * key) with an action key (property value). setMappingProperties fills the shared InputMap from
 * them, and addAction fills the shared ActionMap. register links a component to both tables, so
 * actions added before or after registration resolve through the same shared maps.
 */
package net.telvomex.graphic;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ActionManager {

  /**
   * Shared by every registered component as the parent of its own action map.
   */
  private ActionMap actionMap = new ActionMap();
  /**
   * Shared by every registered component as the parent of its when-ancestor-of-focused input map.
   */
  private InputMap inputMap = new InputMap();
  private Properties mappingProperties = new Properties();

  public ActionManager() {
  }
  
  public ActionManager(Properties mappingProperties) {
    setMappingProperties(mappingProperties);
  }

  public void addAction(String key, Action action) {
    // An accelerator already set on the action is kept, and the mapping table is only consulted
    // when there is none.
    KeyStroke actionAcceleratorKey = 
               (KeyStroke)action.getValue(Action.ACCELERATOR_KEY);
    if (actionAcceleratorKey == null) {
      Iterator i = mappingProperties.entrySet().iterator();
      Map.Entry entry;
      while (i.hasNext()) {
        entry = (Map.Entry)i.next();
        // No break: if several keystrokes map to this key, the one the property table yields last
        // is the accelerator that stays set.
        if (entry.getValue().equals(key)) {
          action.putValue(Action.ACCELERATOR_KEY,
                          KeyStroke.getKeyStroke((String)entry.getKey()));
        }
      }
    }
    actionMap.put(key, action);
  }

  public void register(JComponent component) {
    // Replaces any parent the component's maps had, so keys fall back to this manager's tables
    // when the component has no binding of its own.
    component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .setParent(inputMap);
    component.getActionMap()
                .setParent(actionMap);
  }

  /**
   *
   * @param mappingProperties the <code>mappingProperties</code> to set
   */
  public void setMappingProperties(Properties mappingProperties) {
    this.mappingProperties = mappingProperties;
		// Each property becomes one keystroke-to-action-key binding in the shared input map.
		Iterator i = mappingProperties.entrySet().iterator();
		Map.Entry entry;
    String keyStroke;
    String actionKey;
    while (i.hasNext()) {
      entry = (Map.Entry)i.next();
      keyStroke = (String)entry.getKey();
      actionKey = (String)entry.getValue();
      inputMap.put(KeyStroke.getKeyStroke(keyStroke), actionKey);
    }
  }
}
