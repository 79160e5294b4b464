package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class Carcel extends Casilla implements Serializable {

    public Carcel() {
        super();
    }

    /**
     * Crea la casilla carcel en las coordenadas indicadas.
     * @param id indica la posicion en el tablero.
     * @param des su descripcion.
     * @param px la coordenada X.
     * @param py la coordenada Y.
     */
    public Carcel(int id, String des, int px, int py) {
        super(id, des, px, py);
    }

    /**
     * Muestra por pantalla en caso de quie el jugador caiga sobre la casilla, que el caso contrario no es posible
     * @param t el tablero donde se juega, para referencia al jugador actual.
     */
	public void accion(Tablero t) {
             // Landing here only logs the event; nothing changes for the player. Jailing is done
             // by IrCarcel and by the jail card, not by this square.
             System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero "+
	                             super.getNum() + ", " + super.getDescripcion());
	}
}
