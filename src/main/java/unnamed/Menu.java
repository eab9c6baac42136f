/*
 * Vertical list of Label items with one selected entry and optional submenus keyed by their label.
 * A TextListener is told the text of any chosen leaf item. layout sizes the menu to its items and
 * selects the first. paint positions the items each frame by the alignment, then draws any open
 * submenu, held as activeChild, over the list. handleKey lets the open submenu act first, then
 * moves the selection or opens or closes a submenu.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Menu extends PageContainer {
	
	private int selected;
	
	public Image arrow;
	
	private Hashtable submenus;
	
	private Theme normalStyle;
	private Theme selectedStyle;
	
	public TextListener handler;
	
	public Menu(int width, int height, Theme style,
			Theme selectedStyle, Theme normalStyle) {
		
		super(width, height, style);
		
		this.normalStyle = normalStyle;
		this.selectedStyle = selectedStyle;
		submenus = new Hashtable(2);
	}
	
	/**
	 * Width is the widest item and height the sum of the item heights, each plus the padding on
	 * both sides. Items are measured before select(0) restyles them, so a selected style of
	 * another size is not reflected.
	 */
	public final void layout() {
		
		int width = 0;
		int height = 0;
		
		final int size = children.size();
		
		for (int i = size - 1; i >= 0; i--) {
			
			Component c = (Component) children.elementAt(i);
			
			if (c.width > width)
				width = c.width;
			
			height += c.height;
		}
		
		width += getPadding() << 1;
		this.width = width;
		height += getPadding() << 1;
		this.height = height;
		
		select(0);
	}
	
	/**
	 * Returns this so calls can be chained. The label object is the key in submenus. The submenu's
	 * parent is set so its show, hide and back key reach this menu.
	 */
	public final Menu addItem(String title, Menu submenu) {
		
		final Label label = new Label(0, 0, title, style);
		
		if (submenu != null) {
			submenus.put(label, submenu);
			submenu.parent = this;
		}
		
		label.setStyle(normalStyle);
		
		addComponent(label);
		
		return this;
	}
	
	public final void paint(Graphics g) {
		
		if (!visible) return;
		
		drawFrame(g);
		
		int y = this.y + getPadding();
		
		final int size = children.size();
		
		for (int i = 0; i < size; i++) {
			
			final Component c = (Component) children.elementAt(i);
			
			final int x;
			
			if ((style.alignment & Graphics.HCENTER) != 0)
				x = this.x + ((width - c.width) / 2);
			else if ((style.alignment & Graphics.LEFT) != 0)
				x = this.x + getPadding();
			else
				x = this.x + width - getPadding() - c.width;
		
			// The arrow sits 5 px left of the item, vertically centred on it.
			if (i == selected) {
				if (arrow != null)
					g.drawImage(arrow,
						x - arrow.getWidth() - 5,
						y + (c.height / 2), Graphics.LEFT | Graphics.VCENTER);
			}
			
			// Item positions are set here on every paint rather than in layout.
			c.setPosition(x, y);
			c.paint(g);
			y += c.height;
		}
		
		if (activeChild != null)
			activeChild.drawWithTransition(g);
	}
	
	/**
	 * Each item gets a new style, and Label.setStyle resizes it to the new font.
	 */
	private final void select(int index) {
		
		selected = index;
		
		final int size = children.size();
		
		for (int i = 0; i < size; i++) {
			final Component c = (Component) children.elementAt(i);
			if (i == selected)
				c.setStyle(selectedStyle);
			else
				c.setStyle(normalStyle);
		}
	}
	
	public final boolean handleKey(int key) {
		
		if ((activeChild != null) && (activeChild.handleKey(key)))
			return true;
		
		boolean handled;
		
		// up
		if ((key & 2) != 0) {
			// Up wraps from the first item to the last; down wraps with modulo.
			select(selected - 1 < 0 ? children.size() - 1 : selected - 1);
			
			handled = true;
			// Clearing Globals.pressedKeys drops every held key bit, so a key is seen again only
			// after GameCanvas.keyPressed sets it on a new press.
			Globals.pressedKeys = 0;
		}
		// down
		else if ((key & 0x40) != 0) {
			selected = (selected + 1) % children.size();
			select(selected);
			
			handled = true;
			Globals.pressedKeys = 0;
		}
		// fire, left soft key or key 5
		else if ((key & 0x100) != 0 ||
				(key & 0x20000) != 0 ||
				(key & 0x4000000) != 0) {
			
			// An item with a submenu opens it as the active child; only a leaf item reaches
			// handler.
			Menu submenu = (Menu)
				submenus.get(children.elementAt(selected));
			
			if (submenu != null) {
				submenu.show();
				setActiveChild(submenu);
			}
			else if (handler != null) {
				handler.onSelected(this,
					((Label) children.elementAt(selected)).text);
			}
			
			handled = true;
			Globals.pressedKeys = 0;
		}
		// left or right soft key
		else if ((key & 4) != 0 ||
				(key & 0x40000) != 0) {
			
			// Back closes this submenu by clearing the parent's active child directly, without the
			// hide slide; in a top-level menu the key is still consumed.
			if (parent instanceof Menu)
				parent.activeChild = null;
			
			handled = true;
			Globals.pressedKeys = 0;
		}
		else {
			handled = false;
		}
		
		return handled;
	}
	
	/**
	 * The parent's previous child becomes active before the hide transition starts.
	 */
	public final void hide() {
		
		parent.setActiveChild(parent.previousChild);
		
		super.hide();
	}
	
	/**
	 * Becomes the parent's active child before the enter slide starts, so the parent draws it
	 * during the slide.
	 */
	public final void show() {
		parent.setActiveChild(this);
		super.show();
	}
}
