package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.swing.JOptionPane;

/**
 * Carta para pagar.
 */
@Entity
public class CartaReintegro extends Baraja implements Serializable {

    /**
     * atributo que almacena el identificador unico en el sistema persistente
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Amount charged to the current player; shown with a decimal, e.g. 20 appears as "PAGAS 20.0
     * €".
     */
    private float dinero;
    private int tipoCarta;
    private String etiqueta;

    /**
     * No-argument constructor required by JPA.
     */
    public CartaReintegro() {
    } //necesario vacio por persistencia

    /**
     * Guarda los datos necesarios
     * @param Etiqueta
     * @param dinero
     * @param tipoCarta
     */
    public CartaReintegro(String Etiqueta, float dinero, int tipoCarta) {
        this.etiqueta = Etiqueta;
        this.dinero = dinero;
        this.tipoCarta = tipoCarta;
    }

    /**
     * Muestra el proceso en la pantalla y reintegra la cantidad
     * @param t el tablero
     */
    @Override
    public void aplicaAccion(Tablero t) {
        String mens, tit;
        // 2 selects the community header; any other value is shown as chance.
        if (tipoCarta == 2) {
            mens = "CARTA COMUNIDAD\n\n" + getEtiqueta() + "\nPAGAS " + dinero + " €";
        } else {
            mens = "CARTA SUERTE\n\n" + getEtiqueta() + "\nPAGAS " + dinero + " €";
        }
        tit = t.getJugadorActual().getNombre();
        // The dialog is modal, so reintegro runs only after the player dismisses it.
        JOptionPane.showMessageDialog(null, mens, tit,
                JOptionPane.INFORMATION_MESSAGE);
        t.getJugadorActual().reintegro(dinero);
    }

    @Override
    /**
     * @return el tipo de carta
     */
    public int getTipoCarta() {
        return tipoCarta;
    }

    @Override
    /**
     * @return la etiqueta
     */
    public String getEtiqueta() {
        return etiqueta;
    }

    @Override
    public boolean isLibre() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void aplicaAccion(Jugador j) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hash uses only id: 0 while unsaved and different once persisted, so unsaved cards should not
     * sit in hash-based collections.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CartaReintegro)) {
            return false;
        }
        CartaReintegro other = (CartaReintegro) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String res = "CartaReintegro(" + this.id + ")";
        return res;
    }
}
