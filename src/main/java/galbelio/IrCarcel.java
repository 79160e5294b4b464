package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.swing.JOptionPane;

@Entity
public class IrCarcel extends Casilla implements Serializable{
    public IrCarcel() {super();}

    /**
     * Constructor de la casilla
     * @param id el indicativo de la casilla.
     * @param des la descripcion.
     * @param px la coordenada X.
     * @param py la coordenada Y.
     */
    public IrCarcel(int id, String des, int px, int py){
        super(id,des,px,py);
    }

    /**
     * Metodo a ejecutar cuando se cae sobre la casilla. Muestra un mensaje y 
     * encarcela al jugador actual.
     * @param t el tablero.
     */
    @Override
    public void accion(Tablero t) {
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " + super.getNum() + ", "+super.getDescripcion());
        String mens = t.getJugadorActual().getNombre()+" vas directamente a la carcel sin pasar por la casilla de salida";
        String tit = t.getJugadorActual().getNombre();
        JOptionPane.showMessageDialog(null,mens,tit, 
                                                JOptionPane.INFORMATION_MESSAGE);
        // Sets the jail counter to TURNOS_CARCEL, the same value the jail card uses. The player's
        // position and doubles are not changed in this method.
        t.getJugadorActual().setEncarcelado(Tablero.TURNOS_CARCEL);
    }
}
