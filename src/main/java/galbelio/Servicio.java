package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 *
 * Casilla asociada al GRUPO: Servicio
 *
 */
@Entity
public class Servicio extends Casilla implements Serializable {

    public static String GRUPO = "SERVICIO";
    protected float precioCompra;
    private float renta;

    /**
     * Establece los datos miembros de una INSTANCIA CONCRETA de SERVICIO a sus
     * valores por defecto
     */
    public Servicio() {
        super();
    }

    /**
     * Crea una INSTANCIA CONCRETA de SERVICIO
     *
     * @param id
     * @param des
     */
    public Servicio(int id, String des, int px, int py) {
        super(id, des, px, py);

    }

    /**
     * Crea la INSTANCIA CONCRETA de SERVICIO
     *
     * con los valores que vienen dados por parametro
     *
     * @param id
     * @param des
     * @param precioCompra
     * @param renta
     */
    public Servicio(int id, String des, int px, int py, float precioCompra, float renta) {
        super(id, des, px, py);
        setPrecioCompra(precioCompra);
        setRenta(renta);
        // The mortgage value is 70% of the purchase price, for example 105 for a price of 150. The
        // other constructors leave the price, rent and mortgage value at their defaults.
        super.setValorHipoteca(precioCompra * 0.7f);
    }

    @Override
    public float getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(float val) {
        precioCompra = val;
    }

    @Override
    public float getRenta() {
        return renta;
    }

    public void setRenta(float val) {
        renta = val;
    }

    @Override
    public void accion(Tablero t) {
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " +
                super.getNum() + ", " + super.getDescripcion());
        if (super.getPropietario() == null) {
            System.out.println("¿Comprar servicio " + super.getDescripcion() + " por "
                    + getPrecioCompra() + " €?");
            jdlgAdquirirPdad dlg = new jdlgAdquirirPdad(t,t.formulario, true);
            dlg.setLocationRelativeTo(t.formulario);
            dlg.setVisible(true);
        } 
        else
        {
           // si no es suyo y no esta hipotecado, paga renta al propietario
           if (!t.getJugadorActual().tieneServicio(getDescripcion()) && !isHipotecada()) 
           {
                t.getJugadorActual().pagarRentaA(getPropietario(), getRenta()); //se le cobra
          }
        }
    }
}
