package com.elbeza.qabas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elbeza.qabas.helpers.static_values;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import forumapi.PostServer;

/**
 * The start example (README, `mvn test -Dtest=StartApp`): runs the app under Robolectric, its
 * Android host here, from its manifest's launcher intent with the stub post server running, follows
 * the screens it opens and prints what the one on top shows.
 */
public class StartApp extends QabasTestBase {
    @Test
    public void start() throws Exception {
        PostServer server = new PostServer(new File("stubs/posts.json"), 0);
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                if (static_values.json_url == null && screen instanceof NavFragmentActivity) {
                    // the app's own post API setting points at the stub once the remote settings applied
                    waitFor(() -> static_values.json_url != null);
                    settle();
                    static_values.json_url = server.url();
                }
                // the screen started last is the one on top; those started before it lie beneath
                intent = shadowOf(screen).getNextStartedActivity();
                while (shadowOf(screen).getNextStartedActivity() != null) ;
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
            for (String text : visibleTexts(screen))
                System.out.println("  " + text);
        } finally {
            server.stop();
        }
    }
}
