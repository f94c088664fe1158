/*
 * Checks the engine at startup. One test waits for the UserDB folder beside the files folder to
 * become owner-only, then checks that "hi" gets the engine's three candidates. The other skips
 * installEngine, so the typed text is the only candidate.
 */
package com.ralsadex.inputmethod.international;

import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * initEngine finds the library's folder, initialises the engine there and sets the user
 * database folder's permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineStartTest {

    @Test
    public void engineStartsInTheFolderThatHoldsTheLibrary() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        File userDb = new File(host.app.getFilesDir().getParent(), "UserDB");
        // This waits up to about one second (50 tries of 20 ms) for the folder to reach rwx------,
        // and the check after the loop fails if it never does.
        for (int i = 0; i < 50 && !"rwx------".equals(PosixFilePermissions.toString(Files.getPosixFilePermissions(userDb.toPath()))); i++) {
            Thread.sleep(20);
        }
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(userDb.toPath())));
        host.tap("hi");
        assertEquals(List.of("hi", "hill", "history"), host.candidates());
    }

    @Test
    public void withoutTheLibraryTheComposingTextIsTheOnlyCandidate() throws Exception {
        // Without installEngine, the typed text is offered on its own.
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.tap("hi");
        assertEquals(List.of("hi"), host.candidates());
    }
}
