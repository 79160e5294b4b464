package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.swing.JOptionPane;

@Entity
public class Impuesto extends Casilla  implements Serializable{
    private float precio;

    public Impuesto() {
        super();
    }

    /**
     * Constructor de la casilla.
     * @param id indica su posicoin en el tablero.
     * @param des la descripcion de la casilla.
     * @param px la coordenada X.
     * @param py la coordenada Y.
     * @param precio el coste del impuesto.
     */
    public Impuesto(int id, String des, int px, int py, float precio){
        super(id,des,px,py);
        this.precio = precio;
    }
    /**
     * Metodo a llamar si el jugador cae sobre la casilla.
     * @param t el tablero.
     */
     @Override
    public void accion(Tablero t) {
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " + super.getNum() + ", " + super.getDescripcion()); 
        System.out.println("Pagar Impuesto por " + precio);
        String mens = "Pagar Impuesto por " + precio+" €";
        String tit = "Impuesto";
        // showMessageDialog blocks until closed, so the tax is charged only after the player
        // acknowledges it.
        JOptionPane.showMessageDialog(null,mens,tit, 
                                                JOptionPane.INFORMATION_MESSAGE); 
        // Flat amount from precio, charged through reintegro whatever the player owns.
        t.getJugadorActual().reintegro(precio);
    }

     /**
    * Modificador.
    * @return el precio.
    */
    public float getPrecio() {
    return this.precio;
    }

   /**
    * Modificador.
     * @param val el precio.
     */
    public void setPrecio(float val) {
     this.precio = val;
     }
}
