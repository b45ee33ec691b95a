package app.zalletix.model.javabean.evaluate;

import com.widget.choosepicture.model.ImageModel;

/**
 * 相册中的一张图片，同 ImageModel
 */
public class ImageItem extends ImageModel {
}
