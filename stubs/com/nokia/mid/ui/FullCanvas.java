/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves. It holds only what
 * GameCanvas uses: a Canvas to extend. GameCanvas turns full-screen mode on itself.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
}
