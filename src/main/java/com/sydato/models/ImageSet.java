package com.sydato.models;

import java.util.ArrayList;

/**
 * The renditions of one image, each an {@link Image} of another size.
 */
public class ImageSet extends ArrayList<Image> {
}
