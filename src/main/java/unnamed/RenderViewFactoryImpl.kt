/*
 * Render view factory for the video player library that wraps a new TextureRenderView in
 * RenderViewWrapper for each view requested; create just calls the constructor.
 */
package unnamed

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

class RenderViewFactoryImpl : RenderViewFactory() {

    companion object {
        fun create(): RenderViewFactoryImpl {
            return RenderViewFactoryImpl()
        }
    }

    override fun createRenderView(context: Context): IRenderView {
        return RenderViewWrapper(TextureRenderView(context))
    }
}
