package unnamed

import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.TextureRenderView

/** IRenderView that hands every call to the wrapped TextureRenderView. */
class RenderViewWrapper(view: TextureRenderView) : IRenderView by view
