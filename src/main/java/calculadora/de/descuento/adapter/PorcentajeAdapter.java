/*
 * Shows the percentage buttons in a RecyclerView, one item per label in porcentajesList, with
 * position 0 kept for a custom-percentage button that shows an icon instead of text.
 * onCreateViewHolder gives every item the same width and height, tamanoCiruclo pixels.
 * onBindViewHolder reads MisAjustes on every bind to choose the background colouring scheme, the
 * text sizes and the margins, so a changed setting appears the next time items are rebound. Taps
 * go to HandleCategoryClick: position 0 calls clicPorcentajePersonalizado and any other position
 * calls clicPorcentaje.
 */
package calculadora.de.descuento.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calculadora.de.descuento.MisAjustes;
import calculadora.de.descuento.R;

import java.util.List;

public class PorcentajeAdapter extends RecyclerView.Adapter<PorcentajeAdapter.ViewHolder>{

    Context context;
    List<String> porcentajesList;
    private HandleCategoryClick clicsListener;
    /**
     * Used directly as the layout width and height, so it is in pixels, not dp.
     */
    private int tamanoCiruclo;


    public PorcentajeAdapter(Context context, List<String> porcentajesList, int tamanoCiruclo, HandleCategoryClick clicsListener) {
        this.context = context;
        this.porcentajesList = porcentajesList;
        this.tamanoCiruclo= tamanoCiruclo;
        this.clicsListener=clicsListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_porcentaje,parent,false);

        // Inflating with the parent and attachToRoot false gives the root LayoutParams from the
        // parent, so this is not null. Setting both sides to tamanoCiruclo makes every item
        // square.
        final ViewGroup.LayoutParams layoutParams = listItem.getLayoutParams();
        layoutParams.width = tamanoCiruclo;
        layoutParams.height = tamanoCiruclo;
        listItem.setLayoutParams(layoutParams);

        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvPorcentaje.setText(porcentajesList.get(position));

        //La posicion 0 se resrva para el boton de otro porcentaje personalizado

        if (position == 0){
            //********cuando sea personalizado
            holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_porcentaje));

            // All three views have their visibility set in both branches, because a holder used at
            // position 0 may be reused at another position and the other way round.
            holder.ivOtroPorcentaje.setVisibility(View.VISIBLE);
            holder.tvPorcentaje.setVisibility(View.GONE);
            holder.tvPorcentajeSimbolo.setVisibility(View.GONE);
        }else{
            //********cuando sea porcentajes
            holder.ivOtroPorcentaje.setVisibility(View.GONE);
            holder.tvPorcentaje.setVisibility(View.VISIBLE);
            holder.tvPorcentajeSimbolo.setVisibility(View.VISIBLE);

            //Estilo del color de los circulos: 0 simple, 1 a 3 por rangos, otro valor en dos mitades
            int estiloColorBoton = MisAjustes.colorBotonesPorcentaje(context);

            if(estiloColorBoton == 0){
                holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_porcentaje));
                holder.tvPorcentajeSimbolo.setTextColor(ContextCompat.getColor(context, R.color.porcentaje_simbolo));
            }else if(estiloColorBoton == 1){

                // Because %10 is checked first, positions 10, 20, 30 and so on get colour 1.
                // Positions 5, 15, 25 and so on get colour 2, and the rest are plain. Position 0
                // never reaches here.
                if(position%10 == 0){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_1));
                }else if(position%5 == 0){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_2));
                }else{
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_porcentaje));
                }

                holder.tvPorcentajeSimbolo.setTextColor(ContextCompat.getColor(context, R.color.porcentaje_simbolo));
            }else if(estiloColorBoton == 2){
                // Bands of 20 positions. For example, 45 gets colour 3 and anything from 80 up
                // gets colour 5. Styles 2 and above also turn the "%" symbol gris.
                if(position < 20){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_1));
                }else if(position < 40){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_2));
                }else if(position < 60){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_3));
                }else if(position < 80){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_4));
                }else{
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_5));
                }

                holder.tvPorcentajeSimbolo.setTextColor(ContextCompat.getColor(context, R.color.gris));
            }else if(estiloColorBoton == 3){
                // Bands of 25 positions. For example, 74 gets colour 3 and anything from 75 up
                // gets colour 4.
                if(position < 25){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_1));
                }else if(position < 50){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_2));
                }else if(position < 75){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_3));
                }else{
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_4));
                }

                holder.tvPorcentajeSimbolo.setTextColor(ContextCompat.getColor(context, R.color.gris));
            }else{
                // Any style value other than 0 to 3 splits the list in two at position 50.
                if(position < 50){
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_1));
                }else{
                    holder.itemview.setBackground(ContextCompat.getDrawable(context, R.drawable.circulo_rango_color_2));
                }

                holder.tvPorcentajeSimbolo.setTextColor(ContextCompat.getColor(context, R.color.gris));
            }

        }


        //Poner el tamaño de la letra
        if(MisAjustes.tamanoBotonesPorcentaje(context) == 1){
            // Size setting 1 uses the smaller text, 17 and 12 sp. Every other value uses 25 and 17
            // sp.
            holder.tvPorcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.tvPorcentajeSimbolo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }else{
            holder.tvPorcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            holder.tvPorcentajeSimbolo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        //Poner el margen de cada elemento para cada tamaño de circulo
        int margin;
        if(MisAjustes.tamanoBotonesPorcentaje(context) == 1){
            // This number is used twice: as the margin in dp and, below, as the number of
            // positions that count as the first line.
            margin=10;
        }else{
            margin=5;
        }

        if(MisAjustes.estiloBotonesPorcentaje(context) == 1){

            // In style 1, positions below margin are treated as the first line and get a top
            // margin. With any size setting other than 1, margin is 5, so positions 0 to 4 get 5
            // dp above and below, and all later ones get 5 dp below only. Every side is reset in
            // both branches so a recycled holder does not keep old margins.
            if(position <margin) { //si es el primera linea (0<5, 5<10)5 es el margen, sera la primera linea

                // The cast holds because the item's parent is a RecyclerView, which gives its
                // children RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemview.getLayoutParams();

                layoutParams.topMargin = pixeles(margin);
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = pixeles(margin);

                holder.itemview.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemview.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = pixeles(margin);

                holder.itemview.setLayoutParams(layoutParams);
            }
        }else{
            // Styles other than 1 give every item the same top margin plus 2 dp on the left, with
            // no bottom margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemview.getLayoutParams();

            layoutParams.topMargin = pixeles(margin);
            layoutParams.leftMargin = pixeles(2);
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;

            holder.itemview.setLayoutParams(layoutParams);
        }

        holder.itemview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The position is read at tap time, so a rebind or a list change cannot send a
                // stale index. Only position 0 goes to the custom-percentage callback.
                if(holder.getBindingAdapterPosition() == 0){
                    clicsListener.clicPorcentajePersonalizado(holder.getBindingAdapterPosition());
                }else{
                    clicsListener.clicPorcentaje(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    /**
     * Converts dp to pixels using the screen density and drops the fraction. For example, 5 dp at
     * density 2.75 is 13.75, which becomes 13 px.
     */
    private int pixeles(int dps){
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dps * scale);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        if(porcentajesList == null) {
            return 0;
        }else{
            return porcentajesList.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        View itemview;
        ImageView ivOtroPorcentaje;
        TextView tvPorcentaje, tvPorcentajeSimbolo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemview= itemView;

            ivOtroPorcentaje = itemView.findViewById(R.id.ivOtroPorcentaje);
            tvPorcentaje = itemView.findViewById(R.id.tvPorcentaje);
            tvPorcentajeSimbolo = itemView.findViewById(R.id.tvPorcentajeSimbolo);
        }
    }

    public interface HandleCategoryClick{
        public void clicPorcentaje(int posicion);
        public void clicPorcentajePersonalizado(int posicion);
    }
}
