/*
 * Stand-in for the browser's applet container that shows the VPN editor applet: it hosts
 * AccountVPNView in a JFrame, playing AppletStub and AppletContext. Arguments: the code base URL,
 * then the applet parameters as name=value. showDocument prints the URL it is asked to open (the
 * pages it names are not part of this repository).
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import com.telvetor.vantage.applet.vpneditor.AccountVPNView;

public class AppletHost implements AppletStub, AppletContext {
	private URL codeBase;
	private Hashtable params = new Hashtable();
	private Applet applet;
	private JFrame frame;

	public AppletHost(String[] args) throws Exception {
		codeBase = new URL(args[0]);
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
	}

	public void show(Applet a) {
		applet = a;
		applet.setStub(this);
		frame = new JFrame("VPN editor - " + codeBase);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		applet.init();
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}

	public boolean isActive() { return applet != null; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return (String) params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { frame.setSize(width, height); }

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return applet; }
	public Enumeration getApplets() { Vector v = new Vector(); v.add(applet); return v.elements(); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + target + " " + url);
	}
	public void showStatus(String status) { System.out.println("status " + status); }
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }

	public static void main(String[] args) throws Exception {
		new AppletHost(args).show(new AccountVPNView());
	}
}
