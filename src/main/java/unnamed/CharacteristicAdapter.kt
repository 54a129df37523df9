/*
 * List adapter that shows each Characteristic as a row with its title and content text.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxm.fortunecallshow.R
import com.jallenia.tools.model.Characteristic
import java.util.ArrayList
import com.chad.library.adapter.base.BaseQuickAdapter

class CharacteristicAdapter(list: ArrayList<Characteristic>) : BaseQuickAdapter<Characteristic, BaseViewHolder>(R.layout.item_characteristic,list) {
    /**
     * Called for each bound row; content fills the description view.
     */
    override fun convert(holder: BaseViewHolder, item: Characteristic) {
      holder.setText(R.id.item_title, item.title)
        holder.setText(R.id.item_description, item.content)
    }
}
