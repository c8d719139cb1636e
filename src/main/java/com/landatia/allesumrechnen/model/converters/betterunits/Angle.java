/*
 * Defines the angle quantity with radian as base unit and lists its units, each with a factor
 * giving how many of that unit make one radian, tagged with ID_ANGLE.
 */
package com.landatia.allesumrechnen.model.converters.betterunits;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IUnit;

import java.util.List;

public class Angle extends Quantity {

    Angle() {
        super(R.string.units_angle, new Unit(ID_ANGLE, R.string.units_angle_radian, 1.0));
    }

    @Override
    public int getId() {
        return ID_ANGLE;
    }

    @Override
    public List<IUnit> getUnits() {
        List<IUnit> units = super.getUnits();
        units.add(new Unit(ID_ANGLE, R.string.units_angle_angularmil, 1018.5916357881301));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_arcminute, 3437.7467707849396));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_arcsecond, 206264.80624709636));
        // Cycle, full circle, revolution, rotation and turn share the factor 1/(2π). Gon and grad
        // share 200/π.
        units.add(new Unit(ID_ANGLE, R.string.units_angle_cycle, 0.15915494309189535));
        // Example: π/2 rad × 57.29577951308232 = 90 degrees.
        units.add(new Unit(ID_ANGLE, R.string.units_angle_degree, 57.29577951308232));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_fullcircle, 0.15915494309189535));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_gon, 63.66197723675813));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_grad, 63.66197723675813));
        // The base unit is added between the other entries, so radian takes its place in the
        // listed order instead of leading the list.
        units.add(getBaseUnit());
        units.add(new Unit(ID_ANGLE, R.string.units_angle_revolution, 0.15915494309189535));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_rightangle, 0.6366197723675814));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_rotation, 0.15915494309189535));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_sextant, 0.9549296585513721));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_sign, 1.9098593171027443));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_turn, 0.15915494309189535));
        units.add(new Unit(ID_ANGLE, R.string.units_angle_quadrant, 0.6366197723675814));
        return units;
    }
}
