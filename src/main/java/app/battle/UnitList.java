/*
 * A sprite group tied to a map screen. It can reorder its children by y and passes active and
 * visible flags down to every child.
 */
package app.battle;

import engine.screen.BaseScreen;
import engine.screen.MapScreen;
import engine.sprite.SpriteGroup;

public class UnitList extends SpriteGroup {
	
	public UnitList(MapScreen room) {
		setParent(room);
	}

	public void sortByY() {
		int n = getChildCount();
		// Pairwise swaps put children in ascending y order. This is O(n²) and fine for small
		// groups.
		if(n > 1) { for(int i = 0; i < n; i++) for(int j = i + 1; j < n; j++) if(getChild(i).getY() > getChild(j).getY()) swapChildren(i, j); }
	}

	public BaseScreen getParentScreen() {
		return (BaseScreen) getParent();
	}

	public void setActive(boolean flag) {
		super.setActive(flag);
		int n = getChildCount();
		// Each child gets the same flag as the group.
		if(n > 0) { for(int i = 0; i < n; i++) getChild(i).setActive(flag); }
	}

	public void setVisible(boolean flag) {
		super.setVisible(flag);
		int n = getChildCount();
		if(n > 0) { for(int i = 0; i < n; i++) getChild(i).setVisible(flag); }
	}

}
