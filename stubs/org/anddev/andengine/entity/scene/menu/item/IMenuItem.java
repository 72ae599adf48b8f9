// Stand-in for AndEngine's IMenuItem (not the real engine): a shape on a MenuScene with an id, selected while pressed.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape {
	int getID();
	void onSelected();
	void onUnselected();
}
