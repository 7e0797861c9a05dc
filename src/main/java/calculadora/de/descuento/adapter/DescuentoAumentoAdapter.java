/*
 * Shows a list of discount and increase entries in a RecyclerView, one row per entry with its
 * signed percentage, signed amount and resulting amount, and the original amount above the first
 * row only. onCreateViewHolder inflates a row and the ViewHolder looks up its views once, then
 * onBindViewHolder fills them from the list entry at that position and colours the row by its
 * tipo. The constructor keeps the caller's list reference, and addItemAtPosition and
 * removeItemAtPosition change that list before notifying the RecyclerView. Taps are passed to the
 * HandleCategoryClick listener with the row's current adapter position.
 */
package calculadora.de.descuento.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calculadora.de.descuento.Cantidad;
import calculadora.de.descuento.DescuentoAumento;
import calculadora.de.descuento.R;

import java.util.List;

public class DescuentoAumentoAdapter
    extends RecyclerView.Adapter<DescuentoAumentoAdapter.ViewHolder>{


        Context context;
        private List<DescuentoAumento> descuentoAumentoList;
        /**
         * Amount before any discount or increase, shown only in row 0.
         */
        double cantidadOrigianl;

        /**
         * onClick calls this with no null check, so a listener must be supplied or a tap throws.
         */
        private DescuentoAumentoAdapter.HandleCategoryClick clicsListener;

        public DescuentoAumentoAdapter(Context context, double cantidadOrigianl, List<DescuentoAumento> descuentoAumentoList, DescuentoAumentoAdapter.HandleCategoryClick clicsListener) {
            this.context = context;
            this.cantidadOrigianl = cantidadOrigianl;
            this.descuentoAumentoList = descuentoAumentoList;
            this.clicsListener=clicsListener;
        }


        @NonNull
        @Override
        public DescuentoAumentoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_descuento_aumento,parent,false);
            return new DescuentoAumentoAdapter.ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull DescuentoAumentoAdapter.ViewHolder holder, int position) {

            DescuentoAumento descuentoAumento = descuentoAumentoList.get(position);

            //Mostrar la cantidad sin descuento ni aumento solo al primer elemento
            if(position==0){
                // Holders are recycled, so the else branch must hide this view again when a holder
                // that once showed row 0 is reused. GONE leaves no empty gap, unlike INVISIBLE.
                holder.tvCantidadInicial.setText(Cantidad.cantidadConSimboloMoneda(context, Cantidad.formatoNumero(cantidadOrigianl)));
                holder.tvCantidadInicial.setVisibility(View.VISIBLE);
            }else{
                holder.tvCantidadInicial.setVisibility(View.GONE);
            }

            //tipo 1 es descuento, cualquier otro es aumento
            int tipo= descuentoAumento.getTipo();

            // Only tipo 1 counts as a discount. Any other value, including 0 or a negative number,
            // gets the increase background and colour.
            if (tipo == 1){
                holder.clRectangulo.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangulo_descuento));
                holder.tvPorcentaje.setTextColor(ContextCompat.getColor(context, R.color.descuento_claro));

            }else{
                holder.clRectangulo.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangulo_aumento));
                holder.tvPorcentaje.setTextColor(ContextCompat.getColor(context, R.color.aumento_claro));
            }

            // Both signs come from the same tipo test, so the percentage and the amount always
            // share a sign. For tipo 1 the percentage text is "-", then the formatted percentage,
            // then "%".
            String simboloCantidad = (tipo == 1) ? "-": "+";
            String simboloPorcentaje =  (tipo == 1) ? "-": "+";
            String porcentaje = simboloPorcentaje + Cantidad.formatoNumero(descuentoAumento.getPorcentaje()) +"%";
            String cantidad = simboloCantidad + Cantidad.cantidadConSimboloMoneda(context, Cantidad.formatoNumero(descuentoAumento.getCantidad()));


            holder.tvPorcentaje.setText(porcentaje);
            holder.tvCantidad.setText(cantidad);

            // The final amount is read from the entry as stored and is not recomputed from the
            // original amount here.
            holder.tvCantidadFinal.setText("= " + Cantidad.cantidadConSimboloMoneda(context,Cantidad.formatoNumero(descuentoAumento.getCantidadFinal())));

            holder.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view){
                    // The position is read at tap time instead of using the bound position, so the
                    // listener gets the row's index after any inserts or removals. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    clicsListener.cliclElemento(holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
            if(descuentoAumentoList == null) {
                return 0;
            }else{
                return descuentoAumentoList.size();
            }
        }


        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvPorcentaje, tvCantidad, tvCantidadInicial, tvCantidadFinal;
            ConstraintLayout clRectangulo;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                clRectangulo = itemView.findViewById(R.id.clRectangulo);
                tvPorcentaje = itemView.findViewById(R.id.tvPorcentaje);
                tvCantidad = itemView.findViewById(R.id.tvCantidad);
                tvCantidadInicial = itemView.findViewById(R.id.tvCantidadInicial);
                tvCantidadFinal = itemView.findViewById(R.id.tvCantidadFinal);
            }
        }

        public interface HandleCategoryClick{
            public void cliclElemento(int posicion);
        }


        /**
         * The new entry is always appended, because the index is the current size. With 3 entries
         * it goes to index 3.
         */
        public void addItemAtPosition( DescuentoAumento descuentoAumento) {
            int posicionAgregado= descuentoAumentoList.size();

            descuentoAumentoList.add(posicionAgregado, descuentoAumento);
            notifyItemInserted(posicionAgregado);
            notifyItemRangeChanged(posicionAgregado, descuentoAumentoList.size());

        }

        public void removeItemAtPosition(int posicion) {
            descuentoAumentoList.remove(posicion);
            notifyItemRemoved(posicion);
            // Rows from posicion onward are rebound. When posicion is 0 this makes the new first
            // row show the original amount. An index out of range throws from List.remove before
            // any notification.
            notifyItemRangeChanged(posicion, descuentoAumentoList.size());
        }

    }
