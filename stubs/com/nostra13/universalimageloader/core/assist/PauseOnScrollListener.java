// Stands in for universal-image-loader's older com.nostra13.universalimageloader.core.assist.PauseOnScrollListener:
// the served 1.9.5 keeps this class in core.listener, so this one is that class under its old name (pauses the
// loader while a list scrolls or flings, as chosen, and resumes it when the list stops).
package com.nostra13.universalimageloader.core.assist;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

    public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
    }
}
