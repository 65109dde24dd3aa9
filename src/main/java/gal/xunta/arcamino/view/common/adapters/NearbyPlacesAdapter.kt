package gal.xunta.arcamino.view.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.R
import gal.xunta.arcamino.databinding.RowDetailsNearbyPlaceBinding

/**
 * Adaptador del listado de puntos de interés cercanos.
 *
 * @param places Listado de lugares comunes.
 * @param listener Listener del evento click en cada fila.
 */
class NearbyPlacesAdapter(
    private val places: List<Place>,
    private val listener: (Long) -> Unit
) : RecyclerView.Adapter<NearbyPlacesAdapter.ViewHolder>() {

    /**
     * Inflated with attachToParent false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            RowDetailsNearbyPlaceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(places[position])

    override fun getItemCount() = places.size

    /**
     * ViewHolder de cada fila del listado de puntos de interés cercanos.
     * @param listener Listener del evento click en cada fila.
     */
    class ViewHolder(
        val binding: RowDetailsNearbyPlaceBinding,
        val listener: (Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Asigna a la fila del listado los valores de cada [Place].
         * @param place Lugar común a asignar a la fila.
         */
        fun bind(
            place: Place
        ) = binding.run {
            // Makes the row's Context the receiver, which is what Glide.with(this) gets below.
            with(itemView.context) {
                tvTitle.text = place.nombre
                // The default thumbnail is set when imagenes is null or empty.
                place.imagenes?.let { imageUrls ->
                    // Only the first image is shown. A path without the site's http or https host
                    // prefix is treated as relative and gets the http host prepended.
                    imageUrls.firstOrNull()?.let { photo ->
                        Glide
                            .with(this)
                            .load(
                                if (!photo.foto.startsWith("http://www.places.example"))
                                    if (!photo.foto.startsWith("https://www.places.example"))
                                        "http://www.places.example" + photo.foto
                                    else
                                        photo.foto
                                else
                                    photo.foto
                            )
                            .placeholder(R.drawable.ic_nearby_default)
                            .error(R.drawable.ic_nearby_default)
                            .centerCrop()
                            .into(binding.thumbnail)
                    }
                } ?: binding.thumbnail.setImageResource(R.drawable.ic_nearby_default)
                // With no tipo, the type text and icon are not set for this row.
                place.tipo?.let { tipo ->
                    tvType.text = tipo.titulo
                    Glide
                        .with(this)
                        .load(tipo.iconoRedondo)
                        .error(R.drawable.ic_nearby_default)
                        .placeholder(R.drawable.ic_nearby_default)
                        .centerCrop()
                        .into(ivType)
                }
            }
            // The listener receives the place id, not the adapter position.
            itemView.setOnClickListener {
                listener(place.id)
            }
        }
    }

}
