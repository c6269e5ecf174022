/*
 * Holds up and down arrow icons at four sizes as static fields. They are loaded from classpath GIF
 * resources when the class is first initialized. The fields are public and not final, so any code
 * can replace them.
 */
package net.telvomex.graphic.icons;

import javax.swing.ImageIcon;

public class MyIconFactory {
	/**
	 * Each icon is looked up relative to the class's own resources by an absolute classpath path.
	 */
	public static ImageIcon DOWN_8 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/down8.gif"));
	public static ImageIcon DOWN_10 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/down10.gif"));
	public static ImageIcon DOWN_16 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/down16.gif"));
	public static ImageIcon DOWN_24 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/down24.gif"));

	public static ImageIcon UP_8 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/up8.gif"));
	public static ImageIcon UP_10 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/up10.gif"));
	public static ImageIcon UP_16 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/up16.gif"));
	public static ImageIcon UP_24 = new ImageIcon(MyIconFactory.class.getResource("/net/telvomex/graphic/icons/up24.gif"));
	
}
