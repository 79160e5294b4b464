package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
/**
 * clase compuesta exclusivamente por estaciones
 */
public class Estacion extends Casilla implements Serializable{

	public static String GRUPO = "ESTACION";
	
	private float precioCompra;
	
	private float renta;
	
	public Estacion(){
		super();
	}
	/**
	 * Constructor de la clase estacion
	 * @param id la posición de la casilla
	 * @param des la descripcion de la casilla
	 * @param px la coordenada X
	 * @param py la coordenada Y
	 * @param precio el coste de compra de la casilla
	 * @param renta el coste de la renta de la casilla
	 */
	public Estacion(int id, String des, int px, int py, float precio, float renta){
		super(id, des, px, py);
		precioCompra = precio;
		this.renta = renta;
                // Mortgage value is 70% of the purchase price, e.g. 200 gives 140.
                super.setValorHipoteca(precioCompra*0.7f);
	}
	
	/**
	 * Modificador
	 * @return el precio de la compra
	 */
	@Override
	public float getPrecioCompra() {
		return precioCompra;
	}
	
	/**
	 * Modificador
	 * @param val el nuevo precio de compra
	 */
	public void setPrecioCompra(float val) {
		precioCompra = val;
	}
	
	/**
	 * @return el precio de renta
	 */
	public float getRenta(){
		return this.renta;
	}

	/**
	 * Modificador
	 * @param val el nuevo precio de renta
	 */
	public void setRenta(float val){
		this.renta = val;
	}
    
	/**
	 * El metodo que se debe ejecutar si se cae sobre la casilla estacion. Este
	 * muestra la propiedad si no tiene dueño, o cobra la renta si se debe pagar,
	 * que es un reintegro.
	 * @param t el tablero.
	 */
    @Override
	public void accion(Tablero t) {
        System.out.println(t.getJugadorActual().getNombre() +
            " ha caido en la casilla numero " + super.getNum() + ", " 
            + super.getDescripcion());
		//MUESTRA LA PROPIEDAD SI NO TIENE DUEÑO
		if(super.getPropietario() == null){
			 System.out.println("¿Comprar estacion " + super.getDescripcion()
                     + " por " + getPrecioCompra() + " €?");
           // No owner yet, so the purchase dialog is opened with t.formulario as its parent.
           jdlgAdquirirPdad dlg = new jdlgAdquirirPdad(t, t.formulario, true);
           dlg.setLocationRelativeTo(t.formulario);
           dlg.setVisible(true);
        } 
		else if(!t.getJugadorActual().tieneEstacion(this.getDescripcion()) && !isHipotecada()){
			// Solo se paga si la estacion es de otro jugador y no esta hipotecada
			if(getPropietario().getNumEstaciones()>1){
				// Reached only when the current player owns no station with this description and
				// it is not mortgaged. With more than one station the owner charges the rent once
				// per station owned, e.g. 2 stations at 25 give 50.
				float r = getPropietario().getNumEstaciones()*renta;
				t.getJugadorActual().pagarRentaA(getPropietario(), r);
			} else {
				t.getJugadorActual().pagarRentaA(getPropietario(), renta);
			}
		}
	}

}
