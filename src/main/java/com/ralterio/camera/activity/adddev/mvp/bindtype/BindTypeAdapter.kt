/*
 * Binds each DataBean to an item_bind_type row, with its name as the text and its image URL loaded
 * into the row's picture with Glide.
 */
package com.ralterio.camera.activity.adddev.mvp.bindtype

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterio.camera.R
import com.ralterio.camera.activity.adddev.mvp.DataBean

/** The products that can be added: picture and name. */
class BindTypeAdapter(context: Context, list: ArrayList<DataBean>) :
    BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_bind_type, list) {

    override fun convert(holder: BaseViewHolder, item: DataBean) {
        holder.setText(R.id.tv_bind_type_name, item.name)
        // The constructor's context parameter is not a property, so context here is the one
        // BaseQuickAdapter provides.
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.iv_bind_type_image))
    }
}
