/*
 * Base for framed, themed UI pieces held by a PageContainer. drawWithTransition hands drawing to
 * the current TimedEffect while it runs, and otherwise calls paint. show and hide swap in the
 * stored enter or exit slide and start it. The size helpers derive inner space from the Theme's
 * padding plus its border width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Component extends Widget {
	
	protected PageContainer parent;
	
	public Theme style;

	private SlideTransition showTransition;
	private SlideTransition hideTransition;
	
	private TimedEffect transition;
	
	public Component(int width, int height, Theme style) {
		super(width, height);
		
		this.style = style;
	}
	
	public final void drawWithTransition(Graphics g) {
		
		if (transition != null && transition.running) {
			transition.update(g);
			return;
		}
		
		paint(g);
	}
	
	public abstract void paint(Graphics g);
	
	public boolean handleKey(int key) { return false; }
	
	protected final void setParent(PageContainer parent) {
		this.parent = parent;
	}

	protected final void drawFrame(Graphics g) {
		
		// The border fills width-1 by height-1, and the background is inset by the border width on
		// each side.
		final int borderWidth = style.border.getWidth();
	
		style.border.draw(g, x, y, width - 1, height - 1);
		
		style.background.fill(g,
			x + borderWidth, y + borderWidth,
				width - (borderWidth << 1), height - (borderWidth << 1));
	}
	
	/**
	 * Padding counts on both sides; for padding 3 and a 1 px border, a 100 px wide component has
	 * 92 px inside.
	 */
	public final int getInnerWidth() {
		return width - (getPadding() << 1);
	}
	
	public final int getInnerHeight() {
		return height - (getPadding() << 1);
	}
	
	public final int getPadding() {
		return style.padding + style.border.getWidth();
	}
	
	public void setStyle(Theme style) { this.style = style; }
	
	public int getPreferredHeight() { return height; }
	
	/**
	 * Sums y offsets up the parent chain until it reaches a BaseScreen, which counts as 0; any
	 * other component needs a non-null parent.
	 */
	public final int getAbsoluteY() {
		
		if (this instanceof BaseScreen)
			return 0;
		
		return y + parent.getAbsoluteY();
	}
	
	/**
	 * Builds a new Theme instead of changing the current one, so other components sharing that
	 * Theme keep their background.
	 */
	public final void setBackground(Fill fill) {
		
		style = new Theme(style.border,
			style.padding, style.textColor,
				style.alignment, fill, style.font);
	}
	
	public final void setExitTransition(int side, int easing) {
		hideTransition = new SlideTransition(this, side, easing, true);
	}
	
	/**
	 * Enter slides always use easing 2, which covers most of the distance in the first frames.
	 */
	public final void setEnterDirection(int side) {
		showTransition =
			new SlideTransition(this, side, 2, false);
	}
	
	/**
	 * Stops the old effect first so it can't keep running after being replaced; the new one is not
	 * started here.
	 */
	public final void setTransition(TimedEffect transition) {
		stopTransition();
		this.transition = transition;
	}
	
	public final void startTransition() {
		if (transition != null)
			transition.start();
	}
	
	private void stopTransition() {
		if (transition != null)
			transition.stop();
	}
	
	/**
	 * Without an exit slide the component disappears at once; with one, it stays visible while the
	 * slide plays.
	 */
	public void hide() {
		
		stopTransition();
		transition = hideTransition;
		
		if (transition != null)
			transition.start();
		else
			visible = false;
	}
	
	/**
	 * visible is set even when there is no enter slide, in which case the component simply
	 * appears.
	 */
	public void show() {
		stopTransition();
		transition = showTransition;
		startTransition();
		visible = true;
	}
}
