// Stand-in for AndEngine's RectangularShape (not the real engine): a width and height, hit tests and box collisions in scene coordinates.
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	// Rotation and scale centres start at the middle of the shape.
	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = mScaleCenterX = pWidth / 2;
		mRotationCenterY = mScaleCenterY = pHeight / 2;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	// Strict overlap of the axis-aligned boxes around each shape's four corners in scene coordinates.
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// AndEngine tests the rotated rectangles themselves, so rotated shapes may collide here
		// but not there.
		float[] a = getSceneBox(this);
		float[] b = getSceneBox(pOtherShape);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	private static float[] getSceneBox(IShape pShape) {
		float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			float[] p = pShape.convertLocalToSceneCoordinates((i & 1) == 0 ? 0 : pShape.getWidth(), i < 2 ? 0 : pShape.getHeight());
			box[0] = Math.min(box[0], p[0]);
			box[1] = Math.min(box[1], p[1]);
			box[2] = Math.max(box[2], p[0]);
			box[3] = Math.max(box[3], p[1]);
		}
		return box;
	}
}
