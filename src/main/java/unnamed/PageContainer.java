package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A component that paints its children in its own coordinates and passes keys to one focused
 * child.
 */
public abstract class PageContainer extends Component
{

	protected Vector children = new Vector();
	protected Component activeChild;
	Component previousChild;

	public PageContainer(int width, int height, Theme theme)
	{
		super(width, height, theme);
	}

	/**
	 * A newly added child also takes the focus.
	 */
	public void addComponent(Component child)
	{
		children.addElement(child);
		child.setParent(this);
		this.setActiveChild(child);
	}

	public final void removeChild(Component child)
	{
		children.removeElement(child);
		if (child == activeChild)
			activeChild = null;
	}

	public final void paintChildren(Graphics g)
	{
		Component child;
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		int offsetX = x + getPadding();
		int offsetY = y + getPadding();

		//update coordinate system relatively to parent and paint child
		g.translate(offsetX, offsetY);
		for (int i = 0; i < children.size(); i++)
		{
			child = (Component) children.elementAt(i);
			if (child.visible)
			{
				// clipRect intersects with the caller's clip, so a child cannot draw outside
				// either the group or the caller's area. The clip is restored for each child.
				g.clipRect(0, 0, getInnerWidth(), getInnerHeight());
				child.drawWithTransition(g);
				g.setClip(clipX - offsetX, clipY - offsetY, clipWidth, clipHeight);
			}
		}
		g.translate(-offsetX, -offsetY);
	}

	public void paint(Graphics g)
	{
		drawFrame(g);
		paintChildren(g);
	}

	/**
	 * null, the group itself, or the already focused child change nothing. Otherwise the old focus
	 * is kept in previousChild.
	 */
	public final void setActiveChild(Component component)
	{
		if (component == null || component == this)
		{
			return;
		}
		if (component != activeChild)
		{
			if (activeChild != null)
			{
				previousChild = activeChild;
			}
			activeChild = component;
		}
	}

	//key handling is passed on to the focused child
	public boolean handleKey(int key)
	{
		if (activeChild != null)
		{
			return activeChild.handleKey(key);
		}
		return false;
	}
}
