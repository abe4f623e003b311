import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Fancy carousel of icons
 * Includes fade-in effect
 */
public class Carousel extends GroupView {

	private int minStep = 2; // minimum step per render call
	private int maxStep = -1; // maximum step, -1 for no limit
	protected int[] targetOffsets; // positions to animate to
	protected int[] positions; // center x positions of items
	protected int[] targetY; // Y positions to animate to
	protected int[] itemY; // Y position of each item
	protected boolean showTitles = true; // display the title of the selected item below it
	protected boolean wrapEnabled = true; // spread items over the full width when they do not fit
	protected String[] titles; // titles of items
	protected transient Label titleLabel; // label displayed below center icon
	protected transient int[][] originalPixels; // original pixels of the items (unscaled)
	protected int[] originalWidths; // original widths of items
	protected transient int[][] scaledPixels; // pixel values, scaled
	protected int[] scaledWidths; // current scaled widths
	protected int[] scaledHeights; // current scaled heights
	protected int sideScale = 50; // scale in percent for items beside the center
	protected int maxAlpha = 200; // alpha of the items next to the center
	protected int minAlpha = 120; // alpha of the farthest items
	protected int[] targetAlphas; // target alpha values
	protected int[] currentAlphas; // current alpha values
	protected int selectedSlot; // index that the positions are laid out around
	protected transient Background headerOverlay;
	protected Border footerOverlay;
	protected Style pendingLayout;
	protected int pendingOffset;
	protected int centerWidth;
	protected int maxHeight;
	protected boolean useNativeTitle;
	private int dragStartX;
	private int dragIndex;

	private static boolean hasPointerMotion;

	private Object lock = new Object();

	/**
	 * Constructs a horizontal carousel
	 */
	public Carousel() {
		focusable = false;
		scrollable = false;
	}

	/**
	 * Animates item positions, sizes and alpha values
	 */
	public void animate(long time, RepaintRegion container) {
		super.animate(time, container);

		synchronized (lock) {
			if (scaledWidths == null)
			{
				return;
			}

			boolean changed = false;

			if (targetOffsets != null) {
				Item[] items = group.getItems();
				int count = items.length;

				for (int i = 0; i < count; i++) {
					int tx = targetOffsets[i];
					Item item = items[i];

					// Targets are item centers while offsetX is the left edge, so the half width,
					// scaled for side items, is added before stepping and taken off again
					// afterwards.
					int ofs = item.width >> 1;

					// calculate center-based position
					int dist = circularDistance(i, selectedIndex, count);

					if (dist != 0) dist--;

					int scale = sideScale;

					if (i != selectedIndex) ofs = (ofs * scale) / 100;

					int center = item.offsetX + ofs;

					if (center != tx) {
						changed = true;
						item.offsetX = stepToward(center, tx) - ofs;
					}

					// vertical
					if (targetY != null) {
						ofs = item.height >> 1;
						if (i != selectedIndex) ofs = (ofs * scale) / 100;
						center = item.offsetY + ofs;

						tx = targetY[i];

						if (center != tx) {
							changed = true;
							item.offsetY = stepToward(center, tx) - ofs;
						}
					}

					// handle alpha
					int alpha = currentAlphas[i];
					int target = targetAlphas[i];

					boolean alphaChanged = (alpha != target);
					if (alphaChanged) {
						alpha = stepToward(alpha, target);
						currentAlphas[i] = alpha;
					}

					// handle scale animation (resize as necessary)
					boolean scaled = false;
					if (scale != 100) {
						int w = scaledWidths[i];

						int cw;
						if (i == selectedIndex) cw = originalWidths[i];
						else cw = originalWidths[i] * scale / 100;

						// Far items are rescaled only while the gap to their target width is over
						// 5 %, which saves pixel work off screen. With eight items, "near" means a
						// distance below 2.
						if (w != cw) {
							// only scale visible items, or when the size difference is more than 5% relative to the target
							if (dist < count >> 2 || i == selectedIndex || (Math.abs(w - cw)*100 / cw > 5)) {
								changed = true;
								scaled = true;

								int[] pixels = originalPixels[i];
								int originalWidth = originalWidths[i];
								int originalHeight = pixels.length / originalWidth;

								w = stepToward(w, cw);

								// The height follows the original aspect ratio. A 40x30 original
								// at width 20 gives height 15.
								int h = w * originalHeight / originalWidth;

								ImageUtil.scale(alpha, pixels, w, h, originalWidth, originalHeight, scaledPixels[i]);
								scaledWidths[i] = w;
								scaledHeights[i] = h;
							}
						}
					}

					// When the item was rescaled, the new alpha was already baked in by
					// ImageUtil.scale, so it is only applied separately to untouched pixels.
					if (alphaChanged && !scaled) {
						// apply the new alpha without rescaling
						changed = true;
						int[] pixels = scaledPixels[i];
						if (pixels != null)
							ImageUtil.setAlpha(alpha, pixels, true);
					}
				}
			}

			// animate the title label
			if (showTitles && titleLabel != null) {
				changed |= titleLabel.update();
			}

			if (headerOverlay != null) {
				changed |= headerOverlay.update();
			}

			if (changed) {
				// The 10 px margin on every side also repaints whatever is drawn just outside the
				// group bounds.
				container.invalidate(group.getX() - 10, group.getY() - 10, group.width + 20, group.height + 20);
			}
		}
	}

	protected static int circularDistance(int a, int b, int range) {
		if (a == b) return 0;

		// returns the steps from a to b and b to a, and picks the smallest one
		int bigger, smaller;

		if (b > a) {
			bigger = b;
			smaller = a;
		} else {
			bigger = a;
			smaller = b;
		}

		// This is the shorter way round a ring of range items. With a=1, b=6 and range 8, it is
		// min(8 - 6 + 1, 6 - 1) = 3.
		return Math.min(range - bigger + smaller, bigger - smaller);
	}

	protected int stepToward(int current, int goal) {
		// Each call covers a third of the remaining distance but at least minStep, so the motion
		// eases out and still ends. The clamps below stop it from overshooting. From 0 toward 30
		// with minStep 2: 10, then 16, then 20, and so on until it reaches 30.
		int step = Math.max(minStep, Math.abs(current - goal) / 3);

		if (maxStep != -1 && step > maxStep) step = maxStep;

		if (current < goal) {
			current += step;
			if (current > goal) current = goal;
		} else {
			// smaller
			current -= step;
			if (current < goal) current = goal;
		}

		return current;
	}

	protected boolean isGroupItem(Item item, Style option) {
		return (item instanceof ItemGroup) && ((ItemGroup)item).getItemCount() > 1; // only groups with more than one item are shown as carousels
	}

	protected void setupFor(Item item, int firstLineWidth, int availWidth, int availHeight) {
		if (!hasPointerMotion) {
			// The static flag is queried only until it becomes true, and it is shared by all
			// carousels.
			hasPointerMotion = ScreenManager.getInstance().hasPointerMotionEvents();
		}
		measured = false;
		active = true;

		this.group = (ItemGroup)item;

		// set default selected item
		Item[] items = group.getItems();
		int count = items.length;

		if (selectedIndex == -1 && count != 0) {
			if (group.defaultIndex != -1)
				selectedIndex = group.defaultIndex;
			else
				selectedIndex = 0;

			selectedItem = items[selectedIndex];

			pendingLayout = selectedItem.getStyle();
		}

		// The pixel buffers are not part of the saved state, so a restored layout is built again.
		if (positions == null || positions.length != count || originalPixels == null) {
			if (showTitles && titleLabel == null) {
				titleLabel = new Label(null, null);
			}

			if (showTitles && (titles == null || titles.length != count)) {
				titles = new String[count];
			}

			// determine maximum width and height of items
			int maxRight = 0;
			int maxHeight = 0;
			boolean alignInfluence = false;
			originalPixels = new int[count][];
			originalWidths = new int[count];
			scaledPixels = new int[count][];
			scaledWidths = new int[count];
			scaledHeights = new int[count];

			for (int i = 0; i < count; i++) {
				Item child = items[i];

				// take the title out of the item
				if (showTitles) {
					String title = child.getTitle();
					if (title != null) {
						// remove title from item
						titles[i] = title;
						// Titles must be taken out before render below, otherwise they would be
						// baked into the item pixels.
						child.setTitle(null); // don't interfere with rendering
					} else {
						if (child instanceof TitledItem) {
							TitledItem titled = (TitledItem)child;
							title = titled.getLabelText();
							if (title != null) {
								titles[i] = title;
								titled.setShowTitle(false);
							}
						}
					}
				}

				// render the item into pixels
				int width = child.measureWidth(firstLineWidth, availWidth, availHeight);
				int curHeight = child.measureHeight(firstLineWidth, availWidth, availHeight);

				int[] pixels = child.render(true, 255);
				originalPixels[i] = pixels;
				originalWidths[i] = width;

				if (sideScale == 100) {
					// don't have to scale
					scaledPixels[i] = pixels;
					scaledWidths[i] = width;
					scaledHeights[i] = curHeight;
				} else {
					int scaledWidth = (width * sideScale) / 100;
					int scaledHeight = (curHeight * sideScale) / 100;

					// scaled items start at the minimum alpha
					int alpha = minAlpha;

					// The buffer takes the original length, so later rescaling up to the full size
					// fits in place without reallocating.
					scaledPixels[i] = new int[pixels.length];
					ImageUtil.scale(alpha, pixels, scaledWidth, scaledHeight, width, curHeight, scaledPixels[i]);
					scaledWidths[i] = scaledWidth;
					scaledHeights[i] = scaledHeight;
				}

				// test whether there's any non-zero alignment anywhere
				if (child.alignFlags != 0) {
					alignInfluence = true;
				}

				// track the largest size
				if (width > maxRight) {
					maxRight = width;
				}

				if (curHeight > maxHeight) {
					maxHeight = curHeight;
				}
			}

			this.maxHeight = maxHeight;

			// enable vertical alignment when required
			if (alignInfluence) {
				anchor = Graphics.HCENTER | Graphics.VCENTER;
			} else {
				anchor = 0;
			}

			// Positions must exist before the offsets below are derived from them.
			layoutItems(availWidth, availHeight, items, count, maxRight, maxHeight);

			// adjust item 'offset' to center of item
			for (int i = 0; i < count; i++) {
				Item child = items[i];

				int dist = circularDistance(i, selectedIndex, count);

				if (dist != 0) dist--;

				int halfW = child.measureWidth(availWidth, availWidth, availHeight) >> 1;
				int halfH = child.measureHeight(availWidth, availWidth, availHeight) >> 1;

				if (i != selectedIndex) {
					// scale items beside the center
					int scale = scaleFor(dist, count);
					halfW = (halfW * scale) / 100;
					halfH = (halfH * scale) / 100;
				}

				child.offsetX = positions[i] - halfW;

				if (itemY != null) {
					child.offsetY = itemY[i] - halfH;
				}
			}

			// A selection requested before layout is applied now that positions exist. The
			// selected item is then recentered with its styled size.
			if (pendingLayout != null) {
				selectItem(selectedIndex, selectedItem, pendingOffset, pendingLayout);
				selectedItem.offsetX = positions[selectedIndex] - (selectedItem.measureWidth(availWidth, availWidth, availHeight) >> 1);
				if (itemY != null) selectedItem.offsetY = itemY[selectedIndex] - (selectedItem.measureHeight(availWidth, availWidth, availHeight) >> 1);
				pendingLayout = null;
			}

			width = availWidth; // use all available width
			// The total height reserves room under the tallest item for the title label.
			height = titleLabel == null ? maxHeight : maxHeight + titleLabel.measureHeight(availWidth, availWidth, availHeight);

			if (!keepStyle) {
				Theme.apply(group);
			}
		}
	}

	protected void layoutItems(int availableWidth, int availableHeight, Item[] items, int count, int maxRight, int maxHeight) {
		if (count == 0) {
			return;
		}

		// track positions of items
		positions = new int[count];

		// the selected item sits in the middle
		positions[selectedIndex] = availableWidth >> 1;

		selectedSlot = selectedIndex;

		if (maxRight == 0) maxRight = availableWidth;

		if (maxHeight == 0) maxHeight = availableHeight;

		int scale = sideScale;
		int w = (maxRight * scale) / 100;
		int totalWidth = maxRight + (w * (count - 1)) + (count - 1) * itemGap; // total width of all items + gaps

		//extract width of center item (can be a style)
		if (pendingLayout != null && selectedItem != null) {
			ItemStyler.applyStyle(selectedItem, pendingOffset, pendingLayout);
			centerWidth = selectedItem.measureWidth(availableWidth, availableWidth, maxHeight);
			selectedItem.offsetX = (availableWidth - centerWidth) >> 1;
		} else if (centerWidth == 0) {
			// default to the widest item
			centerWidth = maxRight;
		}

		// left edge of the center item minus the gap
		int topLeft;

		// When items overflow and wrapping is on, or a wrap-back is present, the inner edge is set
		// from the available width, not from the total width of the row.
		if ((totalWidth > availableWidth && wrapEnabled) || (totalWidth < availableWidth && hasWrapBack()))
			topLeft = ((availableWidth - centerWidth) >> 1) - itemGap;
		else
			topLeft = ((totalWidth - (centerWidth)) >> 1) - itemGap;

		// spacing between items in 24.8 fixed point
		int diff = ((topLeft << 8) / (count - 1));

		// diff holds the spacing in 24.8 fixed point, keeping fractional pixels across many items.
		// With topLeft 100 and five items, diff is 25600 / 4 = 6400, which is 25.0 px per step
		// after the >>> 8.
		int pos = selectedIndex - 1;
		// The left side gets (count - 1) >> 1 items and the right side gets count >> 1, so with an
		// even count the extra item goes to the right. With four items, one goes left and two go
		// right.
		int ofs = (count - 1) >> 1;

		// topleft-middle
		int x = topLeft;
		for (int i = 0; i < ofs; i++) {
			// Slots run around the ring from the selected index, so walking left past index 0
			// continues at the last item.
			if (pos < 0) pos = count - 1;

			positions[pos] = x - ((i * diff) >>> 8) - i * itemGap;
			pos--;
		}

		pos = selectedIndex + 1;
		ofs = count >> 1;
		x = availableWidth - topLeft - (itemGap>>1);

		for (int i = 0; i < ofs; i++) {
			if (pos > count - 1) pos = 0;

			positions[pos] = x + ((i * diff) >>> 8) + i * itemGap;
			pos++;
		}
	}

	/**
	 * Override to implement scale at certain distances
	 * @param distance number range from [0, range)
	 * @param range number of items (as count tells)
	 * @return an integer in the range from [0...100], defining the scale (0=invisible, 100=default)
	 */
	protected int scaleFor(int distance, int range) {
		// Every distance gets the same side scale. Subclasses can override this to vary it.
		return sideScale;
	}

	protected void onShow(Style current) {
		super.onShow(current);

		Theme.apply(owner);
	}

	public void onHide(Style next, int offset) {
		super.onHide(next, offset);
		
		Theme.unapply(owner);
	}

	public Style selectItem(int index, Item outgoingItem, int direction, Style overrideLayout) {
		Style ms = null;
		// Until setupFor has built positions for the current item count, the request is only
		// stored; setupFor replays it through pendingLayout once the layout exists.
		if (positions == null || positions.length != group.getItemCount()) {
			pendingLayout = overrideLayout;
			pendingOffset = direction;
			selectedIndex = index;
			selectedItem = outgoingItem;

			return outgoingItem.plainStyle();
		}

		// base is how far the requested index sits from the slot the layout was built around, so
		// item i is sent to the position of slot i + base (wrapped). With selectedSlot 2, index 3
		// and five items, base is -1 and item 3 gets positions[2], the center. Both values are
		// indices below the item count, so a single add or subtract of the length is enough to
		// wrap.
		int base = this.selectedSlot - index;
		
		int[] target = null;
		int[] targetY = null;
		int[] targetAlphas = null;
		int[] currentAlphas = null;

		Item[] items = group.getItems();

		if (targetOffsets == null || targetOffsets.length != items.length) {
			target = new int[items.length];

			if (itemY != null) {
				targetY = new int[items.length];
			}

			targetAlphas = new int[items.length];
			currentAlphas = new int[items.length];
		} else {
			// we reuse existing arrays
			target = targetOffsets;
			if (itemY != null) {
				targetY = this.targetY;
			}
			targetAlphas = this.targetAlphas;
			currentAlphas = this.currentAlphas;
		}

		if (positions.length != target.length) {
			// layout is stale
			return outgoingItem.plainStyle();
		}

		for (int i = 0; i < items.length; i++) {
			int slot = i + base;
			if (slot < 0) slot = items.length + slot;
			else if (slot >= items.length) slot -= items.length;

			target[i] = positions[slot];

			if (targetY != null) {
				targetY[i] = itemY[slot];
			}

			int alpha = alphaFor(circularDistance(i, index, items.length), items.length);
			targetAlphas[i] = alpha;
			// Every item restarts at minAlpha on each selection change, so all items fade up
			// toward their targets again, not only the newly selected one.
			currentAlphas[i] = minAlpha;
		}

		targetOffsets = target;

		if (targetY != null) {
			this.targetY = targetY;
		}

		this.targetAlphas = targetAlphas;
		this.currentAlphas = currentAlphas;

		if (!outgoingItem.styleFixed) {
			// use the default selection change when the item doesn't keep its own style
			ms = super.selectItem(index, outgoingItem, direction, overrideLayout);
		} else {
			// return dummy
			ms = outgoingItem.plainStyle();
		}

		headerOverlay = createHeaderOverlay(outgoingItem);
		footerOverlay = createFooterOverlay(outgoingItem);

		if (showTitles) {
			if (useNativeTitle) {
				Element element = getElement();

				if (element != null) {
					element.setText(titles[index]);
				}
			} else {
				Label labelToScroll = this.titleLabel;

				if (labelToScroll != null) {
					int h = labelToScroll.height;

					labelToScroll.setText(titles[index]);

					// The label takes the item's style, and the overlays are rebuilt against it.
					if (labelToScroll.plainStyle() != outgoingItem.plainStyle()) {
						labelToScroll.setStyle(outgoingItem.plainStyle());

						headerOverlay = createHeaderOverlay(labelToScroll);
						footerOverlay = createFooterOverlay(labelToScroll);
					}

					if (labelToScroll.getAvailableHeight() != 0) {
						// we can calculate the exact height of the label
						int t = labelToScroll.measureHeight(labelToScroll.getAvailableWidth(), labelToScroll.getAvailableWidth(), labelToScroll.getAvailableHeight());

						// A change in title height changes the carousel height, so the group is
						// asked to lay out again.
						if (t != h) {
							// recalculate whole height
							height += t - h;

							// request alignment
							group.requestLayout(false);
						}
					}
				}
			}
		}

		return ms;
	}

	private int alphaFor(int dist, int range) {
		if (dist == 0) return 0xFF;

		// Alpha falls linearly from maxAlpha next to the center to minAlpha at half the ring. With
		// 200/120 and eight items, distance 2 gives 200 - 80 * 2 / 4 = 160, and distance 4 gives
		// 120.
		return maxAlpha - ((maxAlpha - minAlpha) * dist / (range >> 1));
	}

	protected void paintItems(ItemGroup items, Item[] list, int x, int y, final int leftBorder, int rightBorder, final int cx, final int cy, final int cw, final int ch, Graphics g) {
		// run through each item, calling paintItem
		final int maxWidth = rightBorder - leftBorder;

		int labelOfs = 0;

		if (showTitles && titleLabel != null) {
			labelOfs = titleLabel.height - titleLabel.getHeightPad();
		}

		if (selectedItem != null && (headerOverlay != null || footerOverlay != null)) {
			// draw border for selected item, wrap it around both the item and the label
			int width = 0;
			int hh = 0;

			if (showTitles && titleLabel != null) {
				width = selectedItem.width;

				int cw2 = titleLabel.measureWidth(maxWidth, maxWidth, contentHeight);

				width = Math.max(width, cw2);
				hh = selectedItem.height + titleLabel.height + labelOfs;

			} else {
				width = selectedItem.width;
				hh = selectedItem.height;
			}

			int cx2 = x + ((rightBorder - leftBorder) >> 1) - (width >> 1);
			int cy2 = y + (itemY != null ? itemY[selectedSlot] : selectedItem.offsetY);

			if (headerOverlay != null) {
				headerOverlay.paint(cx2, cy2, width, hh, g);
			}

			if (footerOverlay != null) {
				footerOverlay.paint(cx2, cy2, width, hh, g);
			}
		}

		if (list.length == 0) {
			// no items
			return;
		}

		// order of paint: left to right
		// paint from furthest item to the center
		int nb = (list.length - 1) >> 1;
		// Items left of center are painted from the farthest toward the center, then the right
		// side, and the selected item last so it ends up on top. With five items and 2 selected,
		// the order is 0, 1, 4, 3, 2.
		int off = (selectedIndex - nb);

		if (off < 0) off += list.length;

		while (nb > 0) {
			Item item = list[off];
			int fx = x + item.offsetX;
			paintItem(item, off, fx, y + item.offsetY, fx, fx + item.width, cx, cy, cw, ch, g);
			nb--;
			off++;

			if (off == list.length) {
				off = 0;
			}
		}

		// paint from furthest item to the center
		nb = list.length >> 1;
		off = (selectedIndex + (list.length >> 1)) % list.length;

		while (nb > 0) {
			Item item = list[off];
			int fx = x + item.offsetX;
			paintItem(item, off, fx, y + item.offsetY, fx, fx + item.width, cx, cy, cw, ch, g);
			nb--;
			off--;

			if (off == -1) {
				off = list.length - 1;
			}
		}

		// finally, render selected object
		Item item = selectedItem;

		if (item != null) {
			int fx = x + item.offsetX;
			int cy2 = y + item.offsetY;

			paintItem(item, selectedIndex, fx, cy2, fx, fx + item.width, cx, cy, cw, ch, g);

			// paint title if known
			if (showTitles && titleLabel != null) {
				fx = x + ((rightBorder - leftBorder) >> 1) - (titleLabel.measureWidth(maxWidth, maxWidth, contentHeight) >> 1);

				cy2 = y + height - titleLabel.height;

				titleLabel.draw(fx, cy2, fx, fx + titleLabel.width, g);
			}
		}
	}

	/**
	 * Paints an item
	 * 
	 * Override this method
	 * if you require your own Alpha handling
	 */
	protected void paintItem(Item item, int index, int x, int y, int cx, int cy, int cw, int ch, int clipX, int clipY, Graphics g) {

		int w = scaledWidths[index];
		int h = scaledHeights[index];

		// The styled painting of the superclass is used only once the selected item has reached
		// full width and its alpha has settled. Until then, the scaled bitmap is drawn.
		if (index == selectedIndex && w == originalWidths[index] && currentAlphas[index] == targetAlphas[index]) {
			// render selected object with styles
			super.paintItem(item, index, x, y, cx, cy, cw, ch, clipX, clipY, g);
		} else {
			int[] pixels = scaledPixels[index];

			int anchor = item.getAlign();
			if ((anchor & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) {
				// center vertically within the tallest item
				y += (maxHeight - h) >> 1;
			} else if ((anchor & Item.LAYOUT_BOTTOM) == Item.LAYOUT_BOTTOM) {
				// align to bottom
				y += (maxHeight - h);
			}

			DrawUtil.drawRgb(pixels, x, y, w, h, true, g);

		}
	}

	protected void onExit(Style next) {
		super.onExit(next);
	}

	public void clearCache() {
		super.clearCache();

		synchronized (lock) {
			// This runs under the same lock as animate, which returns early once scaledWidths is
			// null.
			originalPixels = null;
			originalWidths = null;
			scaledPixels = null;
			scaledWidths = null;
			scaledHeights = null;

			positions = null;
			itemY= null;
		}
	}

	public boolean onDrag(int x, int y) {
		if (y >= 0 && y <= height && x >= 0 && x <= width) {
			// pointerdrag

			int dx = x - this.dragStartX;
			// The drag threshold is one item's share of the width, halved when over 30 px. At
			// width 240 with four items, it is 30 px.
			int needed = width / group.getItemCount();

			if (needed > 30) {
				// halve the threshold for wide items
				needed = needed >>> 1;
			}

			if (Math.abs(dx) < needed) {
				return false;
			}

			int index = this.dragIndex;

			if (dx < 0) {
				// dragged to the left: select the next item

				if (++index >= group.getItemCount())
					index = 0;
			} else {
				if (--index < 0)
					index = group.getItemCount() - 1;
			}

			this.dragIndex = index;
			// Resetting the start point lets one long drag step through several items, one per
			// threshold.
			this.dragStartX = x;

			group.selectIndex(index);

			return true;
		}

		return false; // event not absorbed
	}

	public boolean onPointerDown(int x, int y) {
		// Drags are tracked only on devices that report pointer motion. Otherwise, the base
		// handling applies.
		if (hasPointerMotion) {
			// start drag
			if (y >= 0 && y <= height && x >= 0 && x <= width) {
				// pointerdrag

				dragStartX = x;
				dragIndex = selectedIndex;

				return true;
			} else {
				return false; // event not absorbed
			}
		} else {
			return super.onPointerDown(x, y);
		}
	}

	/**
	 * Reads the state from the data stream
	 */
	public void readState(DataInputStream dis) throws IOException {
		// The fields must be read in exactly the order writeState writes them. Each array is
		// preceded by a presence flag and its length.
		super.readState(dis);

		if (dis.readBoolean()) {
			int len = dis.readInt();
			currentAlphas = new int[len];
			for (int i = 0; i < len; i++) {
				currentAlphas[i] = dis.readInt();
			}
		}

		minAlpha = dis.readInt();
		footerOverlay = (Border)Serializer.deserialize(dis);

		pendingOffset = dis.readInt();

		pendingLayout = (Style)Serializer.deserialize(dis);

		centerWidth = dis.readInt();

		wrapEnabled = dis.readBoolean();
		showTitles = dis.readBoolean();
		useNativeTitle = dis.readBoolean();

		if (dis.readBoolean()) {
			int len = dis.readInt();
			titles = new String[len];
			for (int i = 0; i < len; i++) {
				titles[i] = (String)Serializer.deserialize(dis);
			}
		}

		lock = Serializer.deserialize(dis);

		maxHeight = dis.readInt();

		maxStep = dis.readInt();
		minStep = dis.readInt();

		if (dis.readBoolean()) {
			int len = dis.readInt();
			originalWidths = new int[len];
			for (int i = 0; i < len; i++) {
				originalWidths[i] = dis.readInt();
			}
		}

		selectedSlot = dis.readInt();

		if (dis.readBoolean()) {
			int len = dis.readInt();
			positions = new int[len];
			for (int i = 0; i < len; i++) {
				positions[i] = dis.readInt();
			}
		}

		if (dis.readBoolean()) {
			int len = dis.readInt();
			itemY = new int[len];
			for (int i = 0; i < len; i++) {
				itemY[i] = dis.readInt();
			}
		}

		sideScale = dis.readInt();

		if (dis.readBoolean()) {
			int len = dis.readInt();
			scaledHeights = new int[len];
			for (int i = 0; i < len; i++) {
				scaledHeights[i] = dis.readInt();
			}
		}

		if (dis.readBoolean()) {
			int len = dis.readInt();
			scaledWidths = new int[len];
			for (int i = 0; i < len; i++) {
				scaledWidths[i] = dis.readInt();
			}
		}

		maxAlpha = dis.readInt();

		if (dis.readBoolean()) {
			int len = dis.readInt();
			targetAlphas = new int[len];
			for (int i = 0; i < len; i++) {
				targetAlphas[i] = dis.readInt();
			}
		}

		if (dis.readBoolean()) {
			int len = dis.readInt();
			targetOffsets = new int[len];
			for (int i = 0; i < len; i++) {
				targetOffsets[i] = dis.readInt();
			}
		}

		if (dis.readBoolean()) {
			int len = dis.readInt();
			targetY = new int[len];
			for (int i = 0; i < len; i++) {
				targetY[i] = dis.readInt();
			}
		}

		dragIndex = dis.readInt();
		dragStartX = dis.readInt();
	}

	/**
	 * Writes the state to the data stream
	 */
	public void writeState(DataOutputStream dos) throws IOException {
		// Keep this order in step with readState.
		super.writeState(dos);

		if (currentAlphas != null) {
			dos.writeBoolean(true);
			int len = currentAlphas.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(currentAlphas[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		dos.writeInt(minAlpha);
		Serializer.serialize(footerOverlay, dos);

		dos.writeInt(pendingOffset);

		Serializer.serialize(pendingLayout, dos);
		
		dos.writeInt(centerWidth);

		dos.writeBoolean(wrapEnabled);
		dos.writeBoolean(showTitles);
		dos.writeBoolean(useNativeTitle);

		if (titles != null) {
			dos.writeBoolean(true);
			int len = titles.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				Serializer.serialize(titles[i], dos);
			}
		} else {
			dos.writeBoolean(false);
		}

		Serializer.serialize(lock, dos);

		dos.writeInt(maxHeight);

		dos.writeInt(maxStep);
		dos.writeInt(minStep);

		if (originalWidths != null) {
			dos.writeBoolean(true);
			int len = originalWidths.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(originalWidths[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		dos.writeInt(selectedSlot);

		if (positions != null) {
			dos.writeBoolean(true);
			int len = positions.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(positions[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		if (itemY != null) {
			dos.writeBoolean(true);
			int len = itemY.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(itemY[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		dos.writeInt(sideScale);

		if (scaledHeights != null) {
			dos.writeBoolean(true);
			int len = scaledHeights.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(scaledHeights[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		if (scaledWidths != null) {
			dos.writeBoolean(true);
			int len = scaledWidths.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(scaledWidths[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		dos.writeInt(maxAlpha);

		if (targetAlphas != null) {
			dos.writeBoolean(true);
			int len = targetAlphas.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(targetAlphas[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		if (targetOffsets != null) {
			dos.writeBoolean(true);
			int len = targetOffsets.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(targetOffsets[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		if (targetY != null) {
			dos.writeBoolean(true);
			int len = targetY.length;
			dos.writeInt(len);
			for (int i = 0; i < len; i++) {
				dos.writeInt(targetY[i]);
			}
		} else {
			dos.writeBoolean(false);
		}

		dos.writeInt(dragIndex);
		dos.writeInt(dragStartX);
	}
}
