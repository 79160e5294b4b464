package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class Carta extends Casilla implements Serializable {
    /**
     * Deck to draw from; the card classes treat 2 as community and any other value as chance.
     */
    private int tipo;
    /**
     * No-argument constructor required by JPA to instantiate the entity.
     */
    public Carta() {
        super();
    }

    /**
     * Constructor de la casilla
     * @param id indica el lugar en el tablero.
     * @param des la descripcion
     * @param px la coordenada X.
     * @param py la coordenada Y.
     * @param tipo el tipo de casilla, comunidad o suerte.
     */
    Carta(int id, String des, int px, int py, int tipo) {
        super(id, des, px, py);
        this.tipo = tipo;
    }
    
    @Override
    public void accion(Tablero t) {
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " +
            super.getNum() + ", " + tipo + super.getDescripcion());
        /*
         * Al caer en alguna de las casillas de carta, se indica al jugador actual
         * con setCogeCarta el tipo de carta que debe coger del montón correspondiente.
         */
        t.getJugadorActual().setCogeCarta(tipo);
    }
    
    public int getTipo(){
        return tipo;
    } 

    public  void setTipo(int tipo){
        this.tipo = tipo;
    }
}
