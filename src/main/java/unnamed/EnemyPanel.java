/*
 * Page container for one help page, adding nothing to PageContainer.
 */
package unnamed;

public final class EnemyPanel extends PageContainer
{
    public EnemyPanel(int width, int height, Theme style)
    {
        super(width, height, style);
    }
}
