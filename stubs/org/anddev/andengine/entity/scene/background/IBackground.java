// Stand-in for AndEngine's IBackground (not the real engine): what a scene shows behind its children; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}
