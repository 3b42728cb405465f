/*
 * Prepares a parsed interstitial group for display by choosing images and passing image lists to
 * b0_2. process dispatches through processFormat by format type: banner formats pick portrait and
 * landscape images that fit the screen, container formats collect all their images and load the
 * video, and static ads collect an icon and a placeholder. A container's parent format goes
 * through the same dispatch and is dropped if it fails. A null return tells the caller that the
 * group is unusable.
 */
package ad.core;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import com.my.target.b0_2;
import com.my.target.o0_2;
import ad.media.Border;
import ad.media.Listener;

public class InterstitialResultProcessor extends AdResultProcessor<AdGroup2> {

    public InterstitialResultProcessor() {
    }

    public static InterstitialResultProcessor create() {
        return new InterstitialResultProcessor();
    }

    @Override
    public AdGroup2 process(AdGroup2 pAdGroup, AdRequestParams adRequestParams, Context context) {
        // A group without a format item is kept only if its meta reports itself valid; otherwise
        // null is returned.
        AdFormat adInterstitial = pAdGroup.getItem();
        if (adInterstitial == null) {
            AdMeta meta = pAdGroup.getMeta();
            if (meta == null || !meta.isValid()) {
                return null;
            }
            return pAdGroup;
        }
        // With an item present, the group survives only when processFormat succeeds.
        boolean hasImage = processFormat(context, adInterstitial);
        return hasImage ? pAdGroup : null;
    }

    // Picks the banner with the largest visible area for the display; stops at the first one that is not larger
    public final Border findBestBanner(List<Border> bannerList, int width, int height) {
        Border currentBanner = null;
        float currentWidth;
        float currentHeight;
        float st;
        float optimal = 0;

        // Null for an empty list or a zero display side; the zero check also guards the width /
        // height division.
        if (bannerList.size() == 0) return null;

        if (height == 0 || width == 0) {
            Logger2.log("[InterstitialAdResultProcessor] display size is zero");
            return null;
        }

        // Display aspect ratio: a banner with a larger ratio is limited by the display width and
        // its height follows from the ratio, and any other banner is limited by the display
        // height.
        st = (float) width / height;

        for (Border b : bannerList) {
            if (b.getWidth() <= 0 || b.getHeight() <= 0) {
                continue;
            }
            float currentRatio = (float) b.getWidth() / b.getHeight();
            if (st < currentRatio) {
                currentWidth = b.getWidth() > width ? width : b.getWidth();
                currentHeight = currentWidth / currentRatio;
            } else {
                currentHeight = b.getHeight() > height ? height : b.getHeight();
                currentWidth = currentRatio * currentHeight;
            }
            // Display 1080x1920 (st 0.5625) and banner 1200x1600 (ratio 0.75) give width 1080,
            // height 1440 and area 1555200.
            float currentSquare = currentWidth * currentHeight;
            if (currentSquare > optimal) {
                optimal = currentSquare;
                currentBanner = b;
            } else {
                // The loop stops at the first valid banner that is no larger than the best so far,
                // so the result depends on list order; banners with non-positive sides are
                // skipped.
                break;
            }
        }

        return currentBanner;
    }

    /**
     * A static ad counts as success whatever happens to its images, and any other format type
     * fails.
     */
    public final boolean processFormat(Context context, AdFormat adFormat) {
        if (adFormat instanceof Container) {
            Container adInterstitial = (Container) adFormat;
            return processInterstitial(adInterstitial, context);
        } else if (adFormat instanceof BannerAdFormat) {
            return processBanner((BannerAdFormat) adFormat, context);
        } else if (adFormat instanceof StaticAd) {
            processNative((StaticAd) adFormat, context);
            return true;
        }
        return false;
    }

    public final boolean processBanner(BannerAdFormat bannerAd, Context context) {
        List<Border> imageList = new ArrayList<>();

        Point point = DisplayUtils.getDisplaySize(context);

        // The portrait pick uses the shorter display side as width, and the landscape pick uses
        // the longer side, whatever the current orientation.
        Border portraitBanner = findBestBanner(bannerAd.getPortraitImages(), Math.min(point.x, point.y), Math.max(point.x, point.y));
        if (portraitBanner != null) {
            imageList.add(portraitBanner);
            bannerAd.setPortraitImage(portraitBanner);
        }

        Border landscapeBanner = findBestBanner(bannerAd.getLandscapeImages(), Math.max(point.x, point.y), Math.min(point.x, point.y));
        if (landscapeBanner != null) {
            imageList.add(landscapeBanner);
            bannerAd.setLandscapeImage(landscapeBanner);
        }

        // The placeholder joins the list only when at least one orientation got an image.
        if (portraitBanner != null || landscapeBanner != null) {
            Border placeholderImage = bannerAd.getPlaceholder();
            if (placeholderImage != null) {
                imageList.add(placeholderImage);
            }
        }

        o0_2 nativeAdCards = bannerAd.getNativeAd();

        if (nativeAdCards != null) {
            Border icon = nativeAdCards.e();
            imageList.add(icon);
        }

        boolean hasImage = false;

        // The bitmap checks run after b0_2.d and o(context); success needs a bitmap on the chosen
        // portrait or landscape image, so a placeholder or icon alone does not count.
        if (imageList.size() > 0) {
            b0_2 cachedImages = b0_2.d(imageList);
            cachedImages.o(context);
            if (portraitBanner != null && portraitBanner.getBitmap() != null) {
                hasImage = true;
            } else if (landscapeBanner != null && landscapeBanner.getBitmap() != null) {
                hasImage = true;
            }
        }

        return hasImage;
    }

    public final boolean processInterstitial(Container adInterstitial, Context context) {
        List<Border> imageList = new ArrayList<>();

        InterstitialAd<Listener> videoAd = adInterstitial.getListener();

        if (videoAd != null) {
            if (videoAd.getImage() != null) {
                imageList.add(videoAd.getImage());
            }

            Listener modes = videoAd.getVideo();

            // The video is handled before any image is collected; a failed load returns false only
            // for an expanded container, and otherwise the ad continues without video data.
            if (modes != null && modes.isLoadRequired()) {
                String videoPath = ImageLoader.getInstance().load(modes.getUrl(), null, context);
                if (videoPath != null) {
                    modes.setData(videoPath);
                } else if (adInterstitial.isExpanded()) {
                    return false;
                }
            }

        }

        if (adInterstitial.getImage() != null) {
            imageList.add(adInterstitial.getImage());
        }
        if (adInterstitial.getIcon() != null) {
            imageList.add(adInterstitial.getIcon());
        }
        if (adInterstitial.getPlaceholder() != null) {
            imageList.add(adInterstitial.getPlaceholder());
        }
        if (adInterstitial.getCloseImage() != null) {
            imageList.add(adInterstitial.getCloseImage());
        }

        if (adInterstitial.getNativeAd() != null) {
            Border icon = adInterstitial.getNativeAd().e();
            imageList.add(icon);
        }

        Border background = adInterstitial.getTheme().getBackgroundImage();
        if (background != null) {
            imageList.add(background);
        }

        List<AdCard> cardList = adInterstitial.getChildren();

        if (!cardList.isEmpty()) {
            for (AdCard card : cardList) {
                Border image = card.getImage();

                if (image != null) {
                    imageList.add(image);
                }
            }
        }

        // If the parent fails its own processFormat pass, it is detached, but this container still
        // succeeds.
        AdFormat parentFormat = adInterstitial.getParent();
        if (parentFormat != null) {
            boolean parentImageSuccess = processFormat(context, parentFormat);
            if (!parentImageSuccess) {
                adInterstitial.setParent(null);
            }
        }

        if (imageList.size() > 0) {
            b0_2 cachedImages = b0_2.d(imageList);
            cachedImages.o(context);
        }

        // Past the video check this always reports success, whatever images were collected.
        return true;
    }

    public final void processNative(StaticAd staticAd, Context context) {
        List<Border> imageList = new ArrayList<>();

        o0_2 nativeAdCards = staticAd.getNativeAd();

        if (nativeAdCards != null) {
            Border icon = nativeAdCards.e();
            imageList.add(icon);
        }

        Border image = staticAd.getPlaceholder();
        if (image != null) {
            imageList.add(image);
        }

        // Unlike the other paths, the list goes to b0_2.d even when it is empty.
        b0_2 cachedImages = b0_2.d(imageList);
        cachedImages.o(context);
    }

}
