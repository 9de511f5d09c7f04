package image

import android.os.Build
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder

/** The image loader's SVG and animated GIF decoders. */
class DecoderFactoryProvider {
    fun svgDecoderFactory(): Decoder.Factory = SvgDecoder.Factory()

    /** The platform ImageDecoder plays GIFs from Android 9; older devices use Coil's own decoder. */
    fun gifDecoderFactory(): Decoder.Factory =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory()
}
