/*
 * Checks the marking actions on a folder whose names differ by a single character, so patterns can
 * tell them apart. Setup lists the folder in the left panel and makes it active; each test runs
 * actions and reads back the marked names in listing order. Compare also marks the right panel,
 * against a second folder.
 */
package net.telvomex.jkc.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;

import net.telvomex.JkcTestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Marking through JkcActions: all, none, invert, by name pattern and by comparing the panels
 */
public class SelectionActionsTest extends JkcTestCase {

    private File work;
    private JkcActions actions;

    @Before
    public void listWork() throws Exception {
        work = tmp.newFolder("work");
        // A folder "a" and the files a.txt, a_txt, b.txt and ab.log; a_txt shows that the dot in a
        // pattern is taken literally.
        new File(work, "a").mkdir();
        write(new File(work, "a.txt"), "a");
        write(new File(work, "b.txt"), "b");
        write(new File(work, "a_txt"), "a");
        write(new File(work, "ab.log"), "ab");
        cd(left(), work);
        onEdt(() -> app.getSideManager().setLeftActive());
        actions = app.getActions();
    }

    @Test
    public void selectAllInvertAndDeselectAll() throws Exception {
        onEdt(() -> actions.getSelectAllAction().actionPerformed(null));
        // Select all marks every listed row, ".." too.
        assertEquals(names(left()), marked(left()));

        onEdt(() -> model(left()).setRowSelected(row(left(), "b.txt"), false));
        // With b.txt alone unmarked, inverting leaves b.txt as the only marked row.
        onEdt(() -> actions.getInvertAction().actionPerformed(null));
        assertEquals(Arrays.asList("b.txt"), marked(left()));

        onEdt(() -> actions.getDeselectAllAction().actionPerformed(null));
        assertTrue(marked(left()).isEmpty());
    }

    @Test
    public void groupsAreMarkedAndUnmarkedByNamePatterns() throws Exception {
        perform(actions.getSelectGroupAction());
        // "a*" takes a, a.txt, a_txt and ab.log, but not ".." or b.txt.
        answer(JOptionPane.OK_OPTION, "a*");
        onEdt(() -> {});
        assertEquals(Arrays.asList("a", "a.txt", "a_txt", "ab.log"), marked(left()));

        perform(actions.getDeselectGroupAction());
        // "?" stands for one character, so "?.txt" unmarks a.txt; a_txt stays, having no dot.
        answer(JOptionPane.OK_OPTION, "?.txt");
        onEdt(() -> {});
        assertEquals(Arrays.asList("a", "a_txt", "ab.log"), marked(left()));

        perform(actions.getSelectGroupAction());
        // Cancel leaves the marks as they were.
        answer(JOptionPane.CANCEL_OPTION, null);
        onEdt(() -> {});
        assertEquals(Arrays.asList("a", "a_txt", "ab.log"), marked(left()));
    }

    @Test
    public void compareMarksTheFilesWithoutATwinOfTheSameNameAndSize() throws Exception {
        File other = tmp.newFolder("other");
        // Twins on both sides: folder "a" and a.txt of one byte; b.txt is 1 byte on the left but 6
        // on the right.
        new File(other, "a").mkdir();
        write(new File(other, "a.txt"), "a");
        write(new File(other, "b.txt"), "bigger");
        write(new File(other, "only.txt"), "x");
        cd(right(), other);

        onEdt(() -> actions.getCompareAction().actionPerformed(null));
        // Left keeps marked what has no equal twin: a_txt and ab.log have none, b.txt differs in
        // size.
        assertEquals(Arrays.asList("a_txt", "ab.log", "b.txt"), marked(left()));
        // Right marks b.txt for its size and only.txt for having no twin.
        assertEquals(Arrays.asList("b.txt", "only.txt"), marked(right()));
    }
}
