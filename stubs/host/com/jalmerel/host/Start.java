package com.jalmerel.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: boots the app under Robolectric (its host) from the manifest's launcher, shows each screen (a PNG under
 * target/screens and the texts on it), then reads steps from standard input until it ends:
 * tap ID | item ID N | type ID TEXT | back | wait [MS] | shot | quit (or from the file -Dstart.script=FILE).
 * README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.Scripts.class)
public class Start {

	/** A WebView here runs no script: each script that the app loads into one (a javascript: address) is printed. */
	@Implements(android.webkit.WebView.class)
	public static class Scripts extends ShadowWebView {
		@Implementation
		@Override
		protected void loadUrl(String url) {
			if (url.startsWith("javascript:")) {
				System.out.println("script: " + url.substring("javascript:".length()));
			}
			super.loadUrl(url);
		}
	}

	@Test
	public void start() throws Exception {
		Host host = Host.boot(System.out, new File(System.getProperty("start.shots", "target/screens")));
		host.realTime(1).launch(null);
		String script = System.getProperty("start.script", "");
		BufferedReader in = new BufferedReader(new InputStreamReader(
				script.isEmpty() ? System.in : new java.io.FileInputStream(script), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			System.out.println("> " + line);
			try {
				host.step(line);
			} catch (AssertionError e) {
				System.out.println("! " + e.getMessage());
			}
		}
	}
}
