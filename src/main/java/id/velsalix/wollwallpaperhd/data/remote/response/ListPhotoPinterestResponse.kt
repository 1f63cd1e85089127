package id.velsalix.wollwallpaperhd.data.remote.response

import com.google.gson.annotations.SerializedName

/** The board API's answer: the board and its pins. */
class ListPhotoPinterestResponse(val data: Data) {
    class Data(val pins: List<Pin>, val board: Board)
    class Board(val description: String)
    class Pin(val id: String, val images: Images)
    class Images(@SerializedName("564x") val x564: Image)
    class Image(val url: String)
}
