package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.swing.JOptionPane;

/**
 * Carta para salir de la carcel: el jugador que la coge la guarda hasta usarla.
 */
@Entity
public class CartaSalidaCarcel extends Baraja implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private int tipoCarta;
    /**
     * Jugador que tiene la carta; null mientras está en el montón.
     */
    @OneToOne
    private Jugador propietario;

    public CartaSalidaCarcel() {
    }

    /**
     * @param tipo el tipo de carta, suerte o comunidad.
     */
    public CartaSalidaCarcel(int tipo) {
        this.tipoCarta = tipo;
    }

    /**
     * Muestra la carta y se la da al jugador actual.
     * @param t el tablero
     */
    @Override
    public void aplicaAccion(Tablero t) {
        String mens, tit;
        if (tipoCarta == 2) {
            mens = "CARTA COMUNIDAD\n\n" + getEtiqueta();
        } else {
            mens = "CARTA SUERTE\n\n" + getEtiqueta();
        }
        tit = t.getJugadorActual().getNombre();
        JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
        t.getJugadorActual().AddCartasalidacarcel(this);
    }

    @Override
    public int getTipoCarta() {
        return tipoCarta;
    }

    @Override
    public String getEtiqueta() {
        return "Queda libre de la carcel";
    }

    @Override
    public boolean isLibre() {
        return propietario == null;
    }

    public void setPropietario(Jugador propietario) {
        this.propietario = propietario;
    }
}
