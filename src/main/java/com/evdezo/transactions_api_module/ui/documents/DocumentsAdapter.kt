/*
 * Binds a caller-owned list of document models to thumbnail rows. onBindViewHolder hands the model
 * at each position to the holder. The holder's bind loads the image link with Glide, shows or
 * hides the type label with its background colour, and sets a click listener that reports the
 * row's current position. The adapter reads the list directly, so after changing it the caller
 * must notify the adapter before item count and binding reflect the change.
 */
package com.evdezo.transactions_api_module.ui.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evdezo.base_module.utilities.enums.EnumDocType
import com.evdezo.transactions_api_module.databinding.ItemDocumentBinding
import com.evdezo.transactions_api_module.model.DocumentModel

/**
 * A strip of document thumbnails, each labelled with its document type; a tap reports the
 * document's position.
 */
class DocumentsAdapter(
    private val context: Context,
    private val documents: ArrayList<DocumentModel>,
    private val onDocumentClick: OnDocumentClick
) : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    fun interface OnDocumentClick {
        fun onClick(position: Int)
    }

    /**
     * Inflates with the adapter's own context and without attaching, since RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(ItemDocumentBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(documents[position])
    }

    override fun getItemCount(): Int = documents.size

    inner class DocumentViewHolder(private val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(document: DocumentModel) {
            // Glide ties the request to the context and replaces any earlier load into the same
            // ImageView, so a recycled row does not keep loading the previous document's image.
            Glide.with(context).load(document.link).into(binding.ivDocument)
            val docType = document.enumDocType
            // None carries no label or colour, so its label is hidden.
            if (docType == null || docType == EnumDocType.None) {
                binding.tvDocLabel.visibility = View.GONE
            } else {
                binding.tvDocLabel.visibility = View.VISIBLE
                binding.tvDocLabel.setText(docType.labelName)
                binding.clPaymentStatusBackground.setBackgroundColor(ContextCompat.getColor(context, docType.colorResource))
            }
            // adapterPosition is read at click time rather than captured at bind time, so the
            // reported position follows later moves. It is RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
            binding.root.setOnClickListener { onDocumentClick.onClick(adapterPosition) }
        }
    }
}
