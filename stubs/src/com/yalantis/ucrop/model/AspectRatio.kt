// Stand-in for uCrop's aspect ratio (com.yalantis.ucrop.model), which no registry serves.
package com.yalantis.ucrop.model

class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Float, val aspectRatioY: Float)
