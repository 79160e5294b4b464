/*
 * Board square whose only effect is a notice: landing on it prints the square number and
 * description, then shows a free-parking dialog titled with the current player's name from the
 * Tablero.
 */
package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.swing.JOptionPane;

@Entity
public class Parking extends Casilla implements Serializable {

    public Parking() {
        super();
    }

    public Parking(int id, String des, int px, int py) {
        super(id, des, px, py);

    }

    @Override
    public void accion(Tablero t) {
        System.out.println("Has caido en la casilla numero " + super.getNum() + ", " +
                super.getDescripcion());
        String mens = "PARKING GRATUITO";
        String tit = t.getJugadorActual().getNombre();
        JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
    }

}
