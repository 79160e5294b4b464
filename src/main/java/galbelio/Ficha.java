package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Ficha de un jugador: los nombres de sus imágenes. La ficha en la carcel es "Carcel"+getTipo().
 */
@Entity
public class Ficha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String tipo;
    private String casa;
    private String hotel;
    private String miniFicha;

    public Ficha() {
    }

    /**
     * @param n número de la ficha, de 1 a 4
     */
    public Ficha(int n) {
        tipo = "ficha" + n + ".gif";
        casa = "casa.gif";
        hotel = "hotel.gif";
        miniFicha = "mini" + n + ".gif";
    }

    public String getTipo() {
        return tipo;
    }

    public String getCasa() {
        return casa;
    }

    public String getHotel() {
        return hotel;
    }

    public String getMiniFicha() {
        return miniFicha;
    }
}
