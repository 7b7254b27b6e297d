/*
 * Each started intent names the next activity class, which is built with that intent and run
 * through setup. The loop ends at the first activity that starts nothing. NATIVE graphics mode
 * lets the decor view draw real pixels into the bitmap.
 */
package ir.norlarel.notebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its launcher would, follows each activity it starts, prints the top screen's texts and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// The launch intent comes from the package manager, which knows the activities declared in
		// the app's manifest.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
		Activity top = null;
		while (intent != null) {
			System.out.println("started: " + intent.getComponent().getShortClassName());
			top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = shadowOf(top).getNextStartedActivity();
		}
		View decor = top.getWindow().getDecorView();
		print(decor);
		// The bitmap takes the decor view's current width and height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	static void print(View v) {
		// Only shown TextViews print, each with its hint in brackets when one is set; children
		// print depth-first in order.
		if (v instanceof TextView && v.isShown()) {
			TextView t = (TextView) v;
			System.out.println(t.getText() + (t.getHint() != null ? " [" + t.getHint() + "]" : ""));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
