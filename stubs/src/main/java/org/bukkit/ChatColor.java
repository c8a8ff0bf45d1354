// Stand-in for the Bukkit server API: colour codes.
package org.bukkit;

public final class ChatColor {

	// Each altColorChar followed by a colour (0-9, a-f), format (k-o) or reset (r) code becomes the
	// section sign.
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
