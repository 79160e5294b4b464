package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.swing.JOptionPane;

/**
 * Carta para mover al jugador actual por el tablero
 */
@Entity
public class CartaMoverJugador extends Baraja implements Serializable{

    /**
    atributo que almacena el identificador unico en el sistema persistente
    */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
    /**
     * Square name to move to; it must match a name known to getCasillaPorNombre, except the
     * literal "Ve a la Carcel", which selects the jail branch.
     */
    private String destino;
    private int tipo;

    /**
     * Constructor sen argumentos
     */
    public CartaMoverJugador(){}
    
    /**
     * Guarda los datos necesarios
     * @param destino la casilla a la que moveremos al jugador actual.
     * @param tipoCarta el tipo de carta
     */
    CartaMoverJugador(String destino, int tipoCarta){
            this.destino = destino;
            this.tipo = tipoCarta;
    }

    /**
     * Muestra la accion por pantalla
     * @param t el tablero en el que se desarrolla.
     */
    @Override
    public void aplicaAccion(Tablero t) {
        String mens, tit;
        // Exact, case-sensitive match; any other text is treated as a square name.
        if(destino.compareTo("Ve a la Carcel") == 0){
              if(tipo == 2)
                mens = "CARTA COMUNIDAD\n\nVaya directamente a la carcel";
              else mens = "CARTA SUERTE\n\nVaya directamente a la carcel";
              tit = t.getJugadorActual().getNombre();
              JOptionPane.showMessageDialog(null,mens,tit,
                                                JOptionPane.INFORMATION_MESSAGE);
              // Jail counter set to TURNOS_CARCEL, position set to the square named "Carcel",
              // then doubles reset. The player is placed with setPosicion, so moverJS is not called for this
              // move.
              t.getJugadorActual().setEncarcelado(Tablero.TURNOS_CARCEL);
              t.getJugadorActual().setPosicion(t.getCasillaPorNombre("Carcel"));
              t.getJugadorActual().setDobles(0);

        }
        else {
              if(tipo == 2) mens = "CARTA COMUNIDAD\n\nVe a "+getEtiqueta();
              else mens = "CARTA SUERTE\n\nVe a "+getEtiqueta();
              tit = t.getJugadorActual().getNombre();
              
              JOptionPane.showMessageDialog(null,mens,tit, 
                                                JOptionPane.INFORMATION_MESSAGE);
              // Unlike the jail branch, the move goes through moverJS, and only after the modal
              // message is dismissed.
              t.moverJS(t.getCasillaPorNombre(destino));
        }
    }

       /**
     * @return el tipo de carta, suerte o comunidad.
     */
    @Override
    public int getTipoCarta(){
        return tipo;
    }

    @Override
    /**
     * @return la etiqueta de la carta, el destino.
     */
    public String getEtiqueta(){
        return destino;
    }

    @Override
    public boolean isLibre(){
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

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CartaMoverJugador)) {
            return false;
        }
        CartaMoverJugador other = (CartaMoverJugador) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String res = "CartaMoverJugador(" + this.id + ")";
        return res;
    }
}
