package velvetec.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Finds and works the components of the program's panels as a user would reach them.
 */
class Components {

    /**
     * Depth-first, each container before its children and children in their container's order, so
     * get(n) counts in layout order. The root itself is included.
     */
    static <T> List<T> findAll(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(findAll(child, type));
            }
        }
        return found;
    }

    /** The page under the tab with this title, in whichever tabbed pane has it. */
    static Component tab(Component root, String title) {
        // Nested tabbed panes are searched too. The first pane in that order that has the title
        // wins.
        for (JTabbedPane tabs : findAll(root, JTabbedPane.class)) {
            if (tabs.indexOfTab(title) >= 0) {
                return tabs.getComponentAt(tabs.indexOfTab(title));
            }
        }
        throw new AssertionError("No tab '" + title + "'.");
    }

    /** The buttons with this text, in the order they are laid out. */
    static <T extends AbstractButton> List<T> buttons(Component root, Class<T> type, String text) {
        List<T> buttons = new ArrayList<>();
        for (T button : findAll(root, type)) {
            if (button.getText().equals(text)) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    /** Types the texts into the fields and leaves each, as the user does moving on. */
    static void type(List<JTextField> fields, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            // setText fires no focus listeners, so listeners that take the value on focus loss are
            // called by hand. Text i goes to field i; fields beyond the texts stay untouched.
            fields.get(i).setText(texts[i]);
            for (FocusListener listener : fields.get(i).getFocusListeners()) {
                listener.focusLost(new FocusEvent(fields.get(i), FocusEvent.FOCUS_LOST));
            }
        }
    }

    /** Adds a module to the verifier configuration's chain and types its four fields. */
    static void addModule(Component verification, String... fields) {
        buttons(verification, JButton.class, "Add").get(0).doClick();
        // The texts go to the first text fields of the whole page, so the module's four fields
        // must come first in its layout.
        type(findAll(verification, JTextField.class), fields);
    }

    /** Calls a public method without arguments on an object of a plug-in's class loader. */
    static Object call(Object target, String method) throws ReflectiveOperationException {
        // Looked up on the runtime class, so the plug-in's types need not be on the test's class
        // path.
        return target.getClass().getMethod(method).invoke(target);
    }
}
