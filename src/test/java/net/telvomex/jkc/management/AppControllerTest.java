/*
 * Checks what the app shows on start and how the settings dialog applies and saves a language.
 * Both panels start on the home folder with English labels; choosing German and pressing OK
 * relabels the menu and writes a properties file in home, which a new GuiManager reads back.
 * Cancel must leave the labels alone and write no file.
 */
package net.telvomex.jkc.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JComboBox;

import net.telvomex.JkcTestCase;

import org.junit.Test;

public class AppControllerTest extends JkcTestCase {

    @Test
    public void startShowsBothPanelsOnTheHomeFolderWithLabelsFromTheBundle() throws Exception {
        // b.txt holds 1 byte and a.txt 2, so the size column can be checked.
        write(new File(home, "b.txt"), "b");
        write(new File(home, "a.txt"), "aa");
        new File(home, "zdir").mkdir();
        // The files were written after start, so the panel is listed anew.
        onEdt(() -> model(left()).listFiles());

        assertSame(app.getMenuBar(), app.getMainFrame().getJMenuBar());
        assertEquals(Arrays.asList("..", "zdir", "a.txt", "b.txt"), names(left()));
        assertEquals(home.getAbsolutePath(), right().getPathInputTextField().getText());
        // Row 2 follows ".." and "zdir", so it is a.txt, and column 3 holds its size as a Long.
        assertEquals(Long.valueOf(2), model(left()).getValueAt(2, 3));
        assertNotNull(model(left()).getValueAt(2, 0));
        // Labels come from the English bundle before any setting is saved.
        assertEquals("Commands", app.getMenuBar().getMenu(0).getText());
        assertEquals("Copy", app.getActions().getCopyAction().getValue("Name"));
        assertEquals("Name", table(left()).getColumnModel().getColumn(1).getHeaderValue());
    }

    @Test
    public void settingsOkAppliesAndSavesAndTheNextStartReadsThem() throws Exception {
        perform(app.getActions().getSettingsAction());
        JComboBox<?> language = find(dialogWith("OK"), JComboBox.class);
        // Choosing German and pressing OK must relabel the menu at once.
        onEdt(() -> language.setSelectedItem(Locale.GERMAN));
        click("OK");

        onEdt(() -> {});
        assertEquals("Befehle", app.getMenuBar().getMenu(0).getText());
        // OK also writes the settings file into home.
        assertTrue(new File(home, "jcmdsetting.properties").exists());
        // A new manager reads the saved file, so the next start gets German.
        GuiManager next = new GuiManager();
        assertEquals(Locale.GERMAN, next.getLocale());
        assertEquals("Kopieren", next.getResourceBundle().getString("action.copy"));
    }

    @Test
    public void settingsCancelChangesNothing() throws Exception {
        perform(app.getActions().getSettingsAction());
        JComboBox<?> language = find(dialogWith("Cancel"), JComboBox.class);
        // French is chosen, then dropped by Cancel.
        onEdt(() -> language.setSelectedItem(Locale.FRENCH));
        click("Cancel");

        onEdt(() -> {});
        assertEquals("Commands", app.getMenuBar().getMenu(0).getText());
        assertFalse(new File(home, "jcmdsetting.properties").exists());
    }
}
